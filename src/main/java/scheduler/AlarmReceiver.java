/*
 * On each alarm broadcast, holds a wake lock while it makes sure the reminder channel exists and
 * posts one high-priority alarm notification whose tap and full-screen intents both open
 * AlarmFullScreenActivity. The fixed notification id means a new reminder replaces one still
 * showing.
 */
package scheduler;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import aistudio.aiheadshot.aiart.R;
import app.alarm.ui.AlarmFullScreenActivity;
import threading.WakeLocks;

/**
 * Fired by the reminder alarms MessagingHolder sets. Posts the reminder notification, whose
 * full-screen intent opens AlarmFullScreenActivity.
 */
public class AlarmReceiver extends BroadcastReceiver {
    // AlarmFullScreenActivity cancels the notification by this id.
    static final int NOTIFICATION_ID = 2024;
    /**
     * Channel id shared by channel creation and the builder; the user's settings for the channel
     * stay under this id.
     */
    private static final String CHANNEL_ID = "alarm_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager.WakeLock wakeLock = WakeLocks.createWakeLock(context);
        // The 10-second timeout caps how long this can keep the device awake.
        wakeLock.acquire(10_000L);
        try {
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android 8; creating an existing one again keeps its
            // importance and the user's settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            }
            // NEW_TASK is needed to start an activity from a receiver's context.
            Intent screen = new Intent(context, AlarmFullScreenActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android 12 a PendingIntent must declare its mutability; UPDATE_CURRENT reuses
            // the PendingIntent for this request code and refreshes its intent.
            PendingIntent fullScreen = PendingIntent.getActivity(context, NOTIFICATION_ID, screen,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_popup_reminder)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_ALARM)
                    .setAutoCancel(true)
                    .setContentIntent(fullScreen)
                    .setFullScreenIntent(fullScreen, true);
            manager.notify(NOTIFICATION_ID, builder.build());
        } finally {
            wakeLock.release();
        }
    }
}
