package app.push;

import app.alarm.config.AlarmConfigs;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import scheduler.MessagingHolder;

public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only messages for which G() is non-null schedule the alarm config. Others only reach
        // super.
        if (remoteMessage.G() != null) {
            MessagingHolder.Companion.getInstance(getApplicationContext()).schedule(AlarmConfigs.getAlarmConfig());
        }
    }
}
