/*
 * Checks the daily use limit stored per user in the Firebase database. The stored value holds both
 * a count and the day it belongs to; as the last assertion shows, two uses today read back as
 * 2_000_000 plus today's yyMMdd number. The test seeds three uses dated yesterday and checks that
 * Home still opens the style screen. It then records two uses and checks both the store's count
 * and the value fetched into AppUtil.usedOnDay. reset clears the database root and the static
 * flags before each test, so nothing carries over from other tests.
 */
package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

import aistudio.aiheadshot.aiart.R;
import app.splash.SplashActivity;
import app.style.CartoonStyleActivity;
import app.util.AppUtil;
import app.util.PhotoUtils;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PreferencesStoreImplTest {

    @Before
    public void reset() {
        AppHost.app();
        PreferencesStoreImpl.getInstance().setPremium(null);
        PreferencesStoreImpl.getInstance().incrementOpenAppCount();
        FirebaseDatabase.getInstance().getReference().setValue(null);
        AppUtil.usedOnDay = null;
        PhotoUtils.isPicking = false;
        PhotoUtils.adManager = null;
        SplashActivity.adShowing = false;
    }

    /** Yesterday's uses don't count today: the tap opens the style, and the next use starts today's count at 1. */
    @Test
    public void limitRollsOverToANewDay() {
        // Three uses under yesterday's day number; the tap below must still reach the style
        // screen.
        usedOnDay().setValue(3_000_000 + day(-1));
        Activity home = AppHost.launch(Duration.ofSeconds(4));
        home.findViewById(R.id.rootItemCartoonAI).performClick();
        assertEquals(CartoonStyleActivity.class, AppHost.follow(home, Duration.ofSeconds(1)).getClass());

        PreferencesStore store = PreferencesStoreImpl.getInstance();
        store.recordUsedOnDay("_ALL_STYLE");
        store.recordUsedOnDay("_ALL_STYLE");
        // Drains the main looper so that the callbacks of both recordings have run before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, store.getUsedOnDayCount("_ALL_STYLE"));
        // Cleared so the assertion below sees only what the fetch sets.
        AppUtil.usedOnDay = null;
        store.fetchUsedOnDay("_ALL_STYLE");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(2_000_000 + day(0)), AppUtil.usedOnDay);
    }

    private static DatabaseReference usedOnDay() {
        // The same per-user node the store writes, keyed by the device's Android id.
        return FirebaseDatabase.getInstance().getReference().child("users")
                .child(PreferencesStoreImpl.getAndroidId(AppHost.app())).child("KEY_USED_ON_DAY_ALL_STYLE");
    }

    /** The day offset days from today as the store counts days (yyMMdd). */
    public static int day(int offset) {
        // Calendar.add rolls over month and year ends, so day(-1) on the first of a month gives
        // the last day of the month before.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        // Two-digit year times 10000, plus the month times 100, plus the day of the month;
        // Calendar counts months from 0, hence the +1.
        return (c.get(Calendar.YEAR) % 100) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DATE);
    }
}
