/*
 * Fires the broadcast a due alarm sends to AlarmReceiver and runs the main looper so the receiver
 * handles it. It then reads back the notification posted under id 2024. The test checks that it is
 * an alarm-category notification, that its full-screen intent opens AlarmFullScreenActivity, and
 * that the last wake lock taken is no longer held. fireDueReminder is public and static so other
 * tests can post the same notification.
 */
package scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import app.alarm.ui.AlarmFullScreenActivity;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    /** Fires the broadcast a due reminder alarm sends, as the system's AlarmManager does. */
    public static Notification fireDueReminder(Application app) throws Exception {
        // send() only queues the broadcast on the paused main looper, so the receiver has not run
        // yet when this returns.
        PendingIntent.getBroadcast(app, 1, new Intent(app, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).send();
        // Idling the looper delivers the queued broadcast; without it, no notification has been
        // posted and the lookup below finds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        // The result is null when nothing was posted under id 2024, which makes the caller's first
        // field read throw.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(2024);
    }

    @Test
    public void dueReminderPostsAFullScreenNotification() throws Exception {
        Application app = AppHost.app();
        Notification posted = fireDueReminder(app);
        assertEquals(Notification.CATEGORY_ALARM, posted.category);
        // getSavedIntent reads back the Intent wrapped in the full-screen PendingIntent, so the
        // target activity can be checked without starting it.
        Intent screen = shadowOf(posted.fullScreenIntent).getSavedIntent();
        assertEquals(AlarmFullScreenActivity.class.getName(), screen.getComponent().getClassName());
        // getLatestWakeLock gives null if the receiver never took a wake lock, and the test then
        // fails with a NullPointerException.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld()); // held only while posting
    }
}
