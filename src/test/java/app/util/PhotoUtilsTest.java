package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import aistudio.aiheadshot.aiart.R;
import app.preferences.PreferencesStoreImpl;
import app.splash.SplashActivity;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PhotoUtilsTest {

    @Before
    public void reset() {
        AppHost.app();
        PreferencesStoreImpl.getInstance().setPremium(null);
        PreferencesStoreImpl.getInstance().setTroasRevenue(0);
        PreferencesStoreImpl.getInstance().incrementOpenAppCount();
        PhotoUtils.isPicking = false;
        PhotoUtils.adManager = null;
        SplashActivity.adShowing = false;
    }

    /**
     * A free user's starts: each splash interstitial pays 5000 micros into logAdRevenue; the second brings the
     * sum to 0.01, which logs the daily revenue event and starts the sum again. Home's banner shows.
     */
    @Test
    public void paidAdsAddUpToTheDailyRevenueEvent() {
        int before = analytics().getLoggedEvents().size();
        Activity home = AppHost.launch(Duration.ofSeconds(4));
        assertTrue(AppHost.texts(home.findViewById(R.id.adViewContainer)).get(0).startsWith("Ad"));
        List<Pair<String, Bundle>> first = analytics().getLoggedEvents().subList(before, analytics().getLoggedEvents().size());
        Bundle paid = first.stream().filter(e -> e.first.equals("paid_ad_impression")).findFirst().get().second;
        assertEquals(home.getString(R.string.splash_inter_ad_unit_id), paid.getString("adunitid"));
        assertEquals(0.005f, PreferencesStoreImpl.getInstance().getTroasRevenue(), 1e-6);

        PhotoUtils.adManager = null;
        before = analytics().getLoggedEvents().size();
        AppHost.launch(Duration.ofSeconds(4));
        Bundle daily = analytics().getLoggedEvents().subList(before, analytics().getLoggedEvents().size()).stream()
                .filter(e -> e.first.equals("Daily_Ads_Revenue")).findFirst().get().second;
        assertEquals(0.01, daily.getDouble("value"), 1e-6);
        assertEquals(0f, PreferencesStoreImpl.getInstance().getTroasRevenue(), 0);
    }

    private static FirebaseAnalytics analytics() {
        return FirebaseAnalytics.getInstance(AppHost.app());
    }
}
