/*
 * Delivers push messages to PushMessagingService the way the messaging library does, then checks
 * what gets scheduled. A message with a notification title must set one reminder alarm for
 * AlarmReceiver and leave a pending job for AlarmJobService. A data-only message must set no
 * alarm. alarmsAfter polls because the scheduling passes through a disk thread before it reaches
 * the main looper.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.List;

import app.alarm.job.AlarmJobService;
import host.AppHost;
import scheduler.AlarmReceiver;

@RunWith(RobolectricTestRunner.class)
public class PushMessagingServiceTest {

    /** Delivers a message as FCM does: a MESSAGING_EVENT intent to the manifest's service. */
    private static void deliver(Intent message) {
        message.setAction("com.google.firebase.MESSAGING_EVENT");
        // Builds the service with the message as its intent and runs onCreate, then onStartCommand
        // with flags 0 and start id 1.
        Robolectric.buildService(PushMessagingService.class, message).create().startCommand(0, 1);
    }

    private static List<ShadowAlarmManager.ScheduledAlarm> alarmsAfter(Application app) throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Stops as soon as an alarm appears, or after 30 rounds of about 100 ms each; an empty
        // list after that means no alarm was set.
        for (int i = 0; i < 30 && alarms.getScheduledAlarms().isEmpty(); i++) {
            Thread.sleep(50); // the alarms are read on the disk thread, then handed to the main looper
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return alarms.getScheduledAlarms();
    }

    @Test
    public void notificationMessageSchedulesTheReminderAndTheJob() throws Exception {
        Application app = AppHost.app();
        // Taken before delivery, so the delay measured below also counts any time spent
        // scheduling.
        long now = System.currentTimeMillis();
        deliver(new Intent().putExtra("gcm.notification.title", "New styles"));

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarmsAfter(app);
        assertEquals(1, scheduled.size()); // the default config: one reminder two minutes ahead
        long in = scheduled.get(0).getTriggerAtMs() - now;
        // More than one minute and at most 121 s: the two-minute delay plus a second of slack,
        // while an alarm due now would fail.
        assertTrue("due in " + in + " ms", in > 60_000 && in <= 121_000);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(scheduled.get(0).operation).getSavedIntent().getComponent().getClassName());
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        // The job is expected first among the pending jobs.
        assertEquals(AlarmJobService.class.getName(), jobs.get(0).getService().getClassName());
    }

    @Test
    public void dataOnlyMessageSchedulesNothing() throws Exception {
        Application app = AppHost.app();
        // No gcm.notification keys, so the message carries data only; the poll waits its full time
        // before returning the empty list.
        deliver(new Intent().putExtra("promo", "1"));
        assertTrue(alarmsAfter(app).isEmpty());
    }
}
