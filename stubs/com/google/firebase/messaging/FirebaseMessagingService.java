// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (outside code that can't be had
// here). A message arrives as a started-service intent with action
// com.google.firebase.MESSAGING_EVENT, as FCM delivers it: extras gcm.notification.title and
// gcm.notification.body make the notification part.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            // Called on the main thread here, where the real service uses a background thread;
            // only the title and body extras are read.
            onMessageReceived(new RemoteMessage(extras.getString("gcm.notification.title"),
                    extras.getString("gcm.notification.body")));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
