/*
 * Starts the app through AppHost and checks how the splash handles stored premium state and its
 * interstitial. Each test begins as a free user via freeUser(). A test purchase is set with
 * BillingClient.setPurchasesForTesting before launch. waitFor then polls the preferences store
 * until the stored premium changes. A count of analytics events taken before a launch limits the
 * checked names to those logged after it, which shows whether a splash interstitial ran.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.premium.PremiumActivityTest.events;
import static app.premium.PremiumActivityTest.freeUser;
import static app.premium.PremiumActivityTest.names;
import static app.premium.PremiumActivityTest.purchase;
import static app.premium.PremiumActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import aistudio.aiheadshot.aiart.R;
import app.home.HomeActivity;
import app.preferences.PreferencesStoreImpl;
import app.util.PhotoUtils;
import ef.gh.model.Premium;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void reset() {
        freeUser();
    }

    /**
     * An unacknowledged test subscription is acknowledged and stored at start; the next start treats the
     * user as premium (no splash interstitial, no PRO button).
     */
    @Test
    public void startStoresAndAcknowledgesATestPurchase() throws Exception {
        // The false flag gives an unacknowledged purchase, so the acknowledged value asserted
        // below must have been set during the start.
        BillingClient.setPurchasesForTesting(BillingClient.ProductType.SUBS,
                Collections.singletonList(purchase("aistudio.aiheadshot.weekly", false)));
        AppHost.launch(Duration.ofSeconds(4));
        // The store is polled rather than read at once, because launch can return before the
        // purchase is saved.
        waitFor(() -> PreferencesStoreImpl.getInstance().getPremium() != null);
        Premium premium = PreferencesStoreImpl.getInstance().getPremium();
        assertEquals("aistudio.aiheadshot.weekly", premium.getProductId());
        assertTrue(premium.getAcknowledged());

        // Events logged so far are counted, so the loop below looks only at names from the second
        // launch.
        int before = events().size();
        Activity home = AppHost.launch(Duration.ofSeconds(4));
        assertEquals(View.GONE, home.findViewById(R.id.llHomePremium).getVisibility());
        for (String name : names(before)) {
            // The event name is passed as the assertion message, so a failure shows which
            // interstitial event was logged.
            assertFalse(name, name.startsWith("a01_Splash_Inter"));
        }
    }

    /** The splash interstitial fails to show: the next open in the same process still leaves the splash. */
    @Test
    public void aSplashInterstitialThatFailsToShowDoesNotHoldTheNextOpen() {
        Activity splash = AppHost.launch(Duration.ofMillis(500));
        // Showing the ad manager's ad here uses it up before the splash tries to show it itself.
        PhotoUtils.adManager.show(splash); // shown once already, so the splash's own show fails
        // Discards the activity start already recorded, so what follows is not confused with it.
        shadowOf(AppHost.app()).getNextStartedActivity();
        AppHost.follow(splash, Duration.ofSeconds(3));
        // A new launch in the same process must reach HomeActivity, so the failed show left no
        // state that keeps the splash open.
        assertEquals(HomeActivity.class, AppHost.launch(Duration.ofSeconds(4)).getClass());
    }

    @Test
    public void startWithoutPurchaseClearsStoredPremium() throws Exception {
        // An empty Premium is stored and no purchase is set in this test, so the start must clear
        // it; waitFor polls until it reads null.
        PreferencesStoreImpl.getInstance().setPremium(new Premium());
        AppHost.launch(Duration.ofSeconds(2));
        waitFor(() -> PreferencesStoreImpl.getInstance().getPremium() == null);
    }
}
