/*
 * Exercises the paywall screen end to end in Robolectric, using the billing client's test
 * purchases and the analytics events exposed by getLoggedEvents. Every test starts from freeUser,
 * which empties both purchase lists and the stored premium and resets the static picking and ad
 * flags. clearOverrides removes the remote config override that two tests set through a system
 * property. Most tests reach the paywall through openPaywallFromHome, tap a control, let the app
 * run, and then check the started intent, the toast, the stored premium or the events logged since
 * a captured index. freeUser, purchase, waitFor, events and names are public and static so other
 * tests can reuse them.
 */
package app.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import aistudio.aiheadshot.aiart.R;
import app.home.HomeActivity;
import app.preferences.PreferencesStoreImpl;
import app.splash.SplashActivity;
import app.util.AppUtil;
import app.util.PhotoUtils;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    @Before
    public void setUp() {
        freeUser();
        // Also cleared here, since it is static state that other tests set.
        AppUtil.usedOnDay = null;
    }

    /** A returning free user: no purchase in the store or stored, no pick or ad in progress. */
    public static void freeUser() {
        AppHost.app();
        // Null for both subscriptions and one-time products, so neither kind has a purchase to
        // report.
        BillingClient.setPurchasesForTesting(BillingClient.ProductType.SUBS, null);
        BillingClient.setPurchasesForTesting(BillingClient.ProductType.INAPP, null);
        PreferencesStoreImpl.getInstance().setPremium(null);
        PreferencesStoreImpl.getInstance().incrementOpenAppCount();
        PhotoUtils.isPicking = false;
        PhotoUtils.adManager = null;
        SplashActivity.adShowing = false;
    }

    @After
    public void clearOverrides() {
        // Two tests set this override; clearing it after each test keeps later tests on the
        // default config.
        System.clearProperty("remote_config.premium_push_after_open_app");
    }

    /** From Home's PRO button: the catalogue's prices, weekly preselected; a picked plan goes to an unpaid flow. */
    @Test
    public void paywallListsPricesAndContinueLaunchesTheFlowUnpaid() {
        Activity paywall = openPaywallFromHome();
        // The prices are looked for among all texts under the decor view, so their order and the
        // rows holding them don't matter.
        List<String> texts = AppHost.texts(paywall.getWindow().getDecorView());
        for (String price : new String[]{"$4.99", "$39.99", "$59.99"}) {
            assertTrue(price + " in " + texts, texts.contains(price));
        }
        // The best-sale badge shows while weekly is the preselected plan and hides once yearly is
        // picked.
        assertEquals(View.VISIBLE, paywall.findViewById(R.id.bestSale).getVisibility());
        paywall.findViewById(R.id.llPremiumYear).performClick();
        assertEquals(View.GONE, paywall.findViewById(R.id.bestSale).getVisibility());
        // Index of the first event the buy tap can add; names(before) then lists only the new
        // ones.
        int before = events().size();
        paywall.findViewById(R.id.tvBuyPremium).performClick();
        AppHost.follow(paywall, Duration.ofSeconds(1));
        assertTrue(names(before).contains("Premium_Buy_homeyearly"));
        // The purchase flow was only launched, never paid, so nothing is stored and the paywall
        // stays open.
        assertNull(PreferencesStoreImpl.getInstance().getPremium());
        assertFalse(paywall.isFinishing());
    }

    @Test
    public void termsAndPolicyOpenTheirLinks() {
        Activity paywall = openPaywallFromHome();
        paywall.findViewById(R.id.tvTerms).performClick();
        // Taken from the application's shadow right after each tap, so each intent matches its own
        // link.
        Intent terms = shadowOf(AppHost.app()).getNextStartedActivity();
        paywall.findViewById(R.id.tvPolicy).performClick();
        Intent policy = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(paywall.getString(R.string.term_link), terms.getDataString());
        assertEquals(paywall.getString(R.string.policy_link), policy.getDataString());
    }

    @Test
    public void closeRoutesByFrom() {
        // Started directly with each from value, since the close route depends only on that extra.
        Activity onboard = AppHost.start(paywallIntent("onboard"));
        onboard.findViewById(R.id.imgBack).performClick();
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The from value is passed on to Home.
        assertEquals("onboard", next.getStringExtra("from"));

        Activity save = AppHost.start(paywallIntent("click_save"));
        save.findViewById(R.id.imgBack).performClick();
        // From click_save the paywall finishes with result code 300 instead of opening another
        // screen.
        assertEquals(300, shadowOf(save).getResultCode());
        assertTrue(save.isFinishing());
    }

    /** With premium_push_after_open_app, Home opens the paywall; closing it shows the held splash interstitial. */
    @Test
    public void closeFromHomeOpenAppShowsTheInterstitial() {
        System.setProperty("remote_config.premium_push_after_open_app", "true");
        Activity paywall = AppHost.launch(Duration.ofSeconds(5));
        assertEquals(PremiumActivity.class, paywall.getClass());
        // home_open_app is the from value whose close shows the held interstitial.
        assertEquals("home_open_app", paywall.getIntent().getStringExtra("from"));
        int before = events().size();
        paywall.findViewById(R.id.imgBack).performClick();
        AppHost.follow(paywall, Duration.ofSeconds(1));
        // The interstitial is seen through its analytics event, logged after the close.
        assertTrue(names(before).contains("a01_Splash_Inter_Showed"));
    }

    /** When the held interstitial fails to show, the flag that keeps other ads back is released. */
    @Test
    public void closeFromHomeOpenAppWhenTheInterstitialFailsToShowReleasesOtherAds() {
        System.setProperty("remote_config.premium_push_after_open_app", "true");
        Activity paywall = AppHost.launch(Duration.ofSeconds(5));
        PhotoUtils.adManager.show(paywall); // shown once already, so the paywall's show fails
        // Discards the activity that the first show started.
        shadowOf(AppHost.app()).getNextStartedActivity();
        paywall.findViewById(R.id.imgBack).performClick();
        // Lets the main looper run the close and the failed show before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PhotoUtils.isPicking);
    }

    @Test
    public void restoreWithoutPurchaseSaysSo() {
        Activity paywall = openPaywallFromHome();
        paywall.findViewById(R.id.tvPremiumRestore).performClick();
        AppHost.follow(paywall, Duration.ofSeconds(1));
        // Only the latest toast is read, so this is the message from the restore tap.
        assertEquals(paywall.getString(R.string.you_have_not_active), toastText());
        assertNull(PreferencesStoreImpl.getInstance().getPremium());
    }

    /** A test purchase restored: Premium stored and acknowledged, and the paywall closes. */
    @Test
    public void restoreWithTestPurchaseMakesTheUserPremium() throws Exception {
        Activity paywall = openPaywallFromHome();
        // Set only after the paywall is open, so the launch still sees a free user and only the
        // restore finds this purchase.
        BillingClient.setPurchasesForTesting(BillingClient.ProductType.SUBS, Collections.singletonList(
                purchase("aistudio.aiheadshot.weekly", false)));
        paywall.findViewById(R.id.tvPremiumRestore).performClick();
        // The restore finishes the paywall asynchronously, so the test polls for it.
        waitFor(paywall::isFinishing);
        assertEquals(paywall.getString(R.string.restore_purchase_successful), toastText());
        assertTrue(PreferencesStoreImpl.getInstance().getPremium().getAcknowledged());
    }

    public static Purchase purchase(String productId, boolean acknowledged) throws Exception {
        // Each product gets its own token built from its id, and purchase state 0.
        return new Purchase("{\"orderId\":\"GPA.0001\",\"productId\":\"" + productId
                + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"token-" + productId
                + "\",\"acknowledged\":" + acknowledged + "}", "signature");
    }

    /** Runs the main looper until the condition holds (background threads of the app run meanwhile). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of a 20 ms sleep plus 20 ms of looper time, about five seconds of
        // wall time, before the final assertion fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Activity openPaywallFromHome() {
        Activity home = AppHost.launch(Duration.ofSeconds(4));
        assertEquals(HomeActivity.class, home.getClass());
        // Checked before the click, since the PRO button is only expected for a free user.
        assertEquals(View.VISIBLE, home.findViewById(R.id.llHomePremium).getVisibility());
        home.findViewById(R.id.llHomePremium).performClick();
        // follow returns the screen that the tap opened.
        Activity paywall = AppHost.follow(home, Duration.ofSeconds(1));
        assertEquals(PremiumActivity.class, paywall.getClass());
        return paywall;
    }

    private static Intent paywallIntent(String from) {
        return new Intent(AppHost.app(), PremiumActivity.class).putExtra("from", from);
    }

    private static String toastText() {
        // The paywall's toasts use a custom view and are read through its tvToast text; only the
        // most recent toast is seen.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString();
    }

    /** The analytics events logged so far. */
    public static List<Pair<String, Bundle>> events() {
        return FirebaseAnalytics.getInstance(AppHost.app()).getLoggedEvents();
    }

    /** The names of the events logged since the first from ones. */
    public static List<String> names(int from) {
        List<String> out = new ArrayList<>();
        // from must not exceed the number of events, or subList throws.
        for (Pair<String, Bundle> e : events().subList(from, events().size())) {
            out.add(e.first);
        }
        return out;
    }
}
