/*
 * Stores one reminder config, fires it through AlarmReceiverTest and starts the intent saved in
 * the notification's full-screen PendingIntent with the keyguard locked. One test checks the
 * reminder's title, content and today's date and that Try opens SplashActivity and finishes; the
 * other that close finishes.
 */
package app.alarm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import aistudio.aiheadshot.aiart.R;
import app.preferences.PreferencesStoreImpl;
import app.splash.SplashActivity;
import ef.gh.alarm.data.AlarmConfig;
import host.AppHost;
import scheduler.AlarmReceiverTest;

@RunWith(RobolectricTestRunner.class)
public class AlarmFullScreenActivityTest {
    private Application app;
    private SharedPreferences stored;

    @Before
    public void storeOneReminder() throws Exception {
        app = AppHost.app();
        // The store keeps the preferences of the first Application for the whole process and has no
        // setter for the reminder config; Robolectric makes a new Application per test, so the
        // config is written where the store reads it.
        Field prefs = PreferencesStoreImpl.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        stored = (SharedPreferences) prefs.get(null);
        // The key is AlarmConfig's class name, and the JSON holds one 09:30 reminder whose title
        // and content the first test looks for on screen.
        stored.edit().putString(AlarmConfig.class.getName(),
                "{\"alarms\":[{\"hour\":9,\"min\":30,\"title\":\"Your new look\",\"content\":\"Try Golden Hour\","
                        + "\"image_before\":\"before.png\",\"image_after\":\"after.png\"}]}").commit();
    }

    @After
    public void removeReminder() {
        // commit writes synchronously, so the reminder is gone before the next test starts.
        stored.edit().remove(AlarmConfig.class.getName()).commit();
    }

    /** The full-screen intent opens the screen over the lock screen (as on a locked device). */
    private Activity openFromNotification() throws Exception {
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        // fireDueReminder returns the posted notification; the saved intent of its full-screen
        // PendingIntent is the one the system would launch.
        Intent fullScreen = shadowOf(AlarmReceiverTest.fireDueReminder(app).fullScreenIntent).getSavedIntent();
        return AppHost.follow(AppHost.start(fullScreen), Duration.ofMillis(300));
    }

    @Test
    public void fullScreenIntentShowsAStoredReminderAndTryOpensTheApp() throws Exception {
        Activity screen = openFromNotification();
        assertEquals(AlarmFullScreenActivity.class, screen.getClass());
        List<String> texts = AppHost.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Your new look") && texts.contains("Try Golden Hour"));
        // Today's date, formatted with the default locale at the time of the check, must appear
        // among the screen's texts.
        assertTrue(texts.toString(), texts.contains(new SimpleDateFormat("EEE, d MMM yyyy").format(new Date())));

        screen.findViewById(R.id.btnTryPremium).performClick();
        // Try must start SplashActivity next and finish the reminder screen.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closeFinishesTheReminder() throws Exception {
        Activity screen = openFromNotification();
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }
}
