/*
 * Fetches and activates Firebase Remote Config with a 30-second minimum fetch interval. When the
 * task succeeds, it hands the instance to applyConfig.
 */
package app.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.google.android.gms.tasks.Task;

public class RemoteConfigHelper {
    private static void onFetchComplete(
            FirebaseRemoteConfig remoteConfig,
            Task<Boolean> task
    ) {
        // A task can succeed with result false, meaning nothing new was activated. applyConfig
        // still runs in that case.
        if (!task.isSuccessful()) return;
        applyConfig(remoteConfig);
    }

    public static void fetchConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        final FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(30L)
                        .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> onFetchComplete(remoteConfig, task));
    }

    /**
     * Public, so callers can apply the current values without fetching.
     */
    public static void applyConfig(FirebaseRemoteConfig ignoredRemoteConfig) {
    }
}
