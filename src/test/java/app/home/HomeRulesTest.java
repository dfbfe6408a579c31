/*
 * Checks the rules behind Home's actions with the shared Home helpers. Uses are recorded directly
 * in the preference store, then a style tile is tapped, and the started intent shows whether the
 * user went to the style screen or the paywall. A lifetime purchase set in both billing and the
 * store removes the limit. The other tests check that two overlapping style fetches do not
 * duplicate styles, and that the banner's loop copies open the right slide.
 */
package app.home;

import static app.home.HomeActivityTest.nextStarted;
import static app.home.HomeActivityTest.openHome;
import static app.home.HomeActivityTest.styleOf;
import static app.home.HomeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import aistudio.aiheadshot.aiart.R;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.preferences.PreferencesStoreImpl;
import app.premium.PremiumActivity;
import app.style.CartoonStyleActivity;
import app.util.PhotoUtils;
import ef.gh.model.Premium;

/** The rules Home's jobs rest on: the daily free limit (3 in the configuration) and the banner's page-to-slide index. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Before
    public void freshState() {
        HomeActivityTest.resetShared();
    }

    @After
    public void cleanUp() {
        HomeActivityTest.resetShared(); // no purchase, no counts, the configuration's own styles
    }

    /**
     * Each call records one use of any style for today; the limit counts these records.
     */
    private static void useStyles(int times) {
        for (int i = 0; i < times; i++) {
            PreferencesStoreImpl.getInstance().recordUsedOnDay("_ALL_STYLE");
        }
    }

    /**
     * Returns the started class name and its "from" extra, which reads "null" when the extra is
     * absent.
     */
    private static String openedByTile(HomeActivity home) {
        tap(home.findViewById(R.id.rvUIHome), "Golden Hour");
        Intent started = nextStarted();
        return started.getComponent().getClassName() + " " + started.getStringExtra("from");
    }

    @Test
    public void freeUserReachingTheDailyLimitIsSentToThePaywall() {
        HomeActivity home = openHome();
        // Two uses stay under the limit of 3, so the tile opens the style screen; the third use
        // makes the next tap go to the paywall with the limit source.
        useStyles(2);
        assertEquals(CartoonStyleActivity.class.getName() + " null", openedByTile(home));
        useStyles(1);
        assertEquals(PremiumActivity.class.getName() + " home_aiavatar_limit", openedByTile(home));
    }

    @Test
    public void premiumUserIsNotLimited() throws Exception {
        // A lifetime product given both to billing and to the stored premium, so either check
        // finds the user premium.
        String json = "{\"productId\":\"aistudio.aiheadshot.lifetime\",\"purchaseToken\":\"t1\",\"purchaseTime\":1,\"acknowledged\":true}";
        BillingClient.setPurchasesForTesting(BillingClient.ProductType.INAPP, Collections.singletonList(new Purchase(json, "")));
        PreferencesStoreImpl.getInstance().setPremium(new Gson().fromJson(json, Premium.class));
        HomeActivity home = openHome();
        // Five uses, above the limit of 3, still open the style screen.
        useStyles(5);
        assertEquals(CartoonStyleActivity.class.getName() + " null", openedByTile(home));
    }

    /** Two fetches started while the style list is empty (create tapped twice) list each style once. */
    @Test
    public void stylesFetchedTwiceBeforeEitherCompletesAreListedOnce() {
        HomeActivity home = openHome();
        int styles = PhotoUtils.cartoonList.size();
        // Emptying the list makes the button start a fetch; both clicks land before idle runs
        // either result, and the count must come back to the original size.
        PhotoUtils.cartoonList.clear();
        home.findViewById(R.id.btnGetstarted).performClick();
        home.findViewById(R.id.btnGetstarted).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(styles, PhotoUtils.cartoonList.size());
    }

    @Test
    public void tryItNowOnTheLoopCopiesOpensTheirSlides() {
        HomeActivity home = openHome();
        ViewPager2 banner = home.findViewById(R.id.sliderBanner);
        // With 3 slides the looping pager has 5 pages, where page p shows slide p - 1, wrapping:
        // page 0 shows the last slide, Grey Vest, and page 4 the first, Navy Suit.
        String[] expected = {"Grey Vest", "Navy Suit", "Yearbook", "Grey Vest", "Navy Suit"};
        for (int page : new int[]{0, 4}) {
            // false jumps to the page without a smooth scroll, so the current item changes at
            // once.
            banner.setCurrentItem(page, false);
            home.findViewById(R.id.btnTryItNow).performClick();
            assertEquals("page " + page, expected[page], styleOf(nextStarted()));
        }
    }
}
