// Stand-in for Firebase Installations (outside code that can't be had here): the installation's
// auth token is made on the device, valid for an hour, and remade when expired or when forced.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseInstallations {

    private static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000L;
    private static FirebaseInstallations instance;

    private InstallationTokenResult token;

    private FirebaseInstallations() {
    }

    /**
     * Needs no initialized FirebaseApp; the real getInstance throws without one.
     */
    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations();
        }
        return instance;
    }

    public synchronized Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        long now = System.currentTimeMillis();
        if (forceRefresh || token == null || token.getTokenExpirationTimestamp() <= now) {
            token = new InstallationTokenResult(UUID.randomUUID().toString(), now + TOKEN_LIFETIME_MS);
        }
        return Tasks.forResult(token);
    }
}
