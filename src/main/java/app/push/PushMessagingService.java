package app.push;

import app.alarm.config.AlarmConfigs;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import scheduler.MessagingHolder;

public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only messages with a notification payload schedule the alarm config. Others only reach
        // super.
        if (remoteMessage.getNotification() != null) {
            MessagingHolder.Companion.getInstance(getApplicationContext()).schedule(AlarmConfigs.INSTANCE.getAlarmConfig());
        }
    }
}
