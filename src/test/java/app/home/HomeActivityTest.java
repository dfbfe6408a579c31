/*
 * Checks Home's main paths and provides the shared helpers other UI tests import. resetShared
 * clears the process-wide state kept in statics, the fake database and billing, and the preference
 * store; it runs before and after every test that uses Home. openHome launches the app as a
 * returning user and asserts that it lands on Home. find, tap, nextStarted and styleOf let tests
 * act by visible text and read the intents that were started. The tests cover the rows, the style
 * intro, the banner timer, history, the exit dialog and the notification request.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aistudio.aiheadshot.aiart.R;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.history.HistoryDetailActivity;
import app.preferences.PreferencesStoreImpl;
import app.style.CartoonStyleActivity;
import app.util.AppUtil;
import app.util.PhotoUtils;
import ef.gh.model.CartoonAI;
import gallery.LibraryActivity;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void freshState() {
        resetShared();
    }

    @After
    public void cleanUp() {
        // Run again afterwards so tests in other classes that skip the reset do not see this
        // class's purchases or counts.
        resetShared();
    }

    /** Process-wide state the app keeps between screens (and Robolectric between tests). */
    public static void resetShared() {
        AppHost.app();
        // These statics outlive any one activity, so a stale style list would add rows or
        // duplicate tiles in the next test.
        PhotoUtils.cartoonList.clear();
        PhotoUtils.categoriesList.clear();
        PhotoUtils.categories = null;
        PhotoUtils.isPicking = false;
        AppUtil.usedOnDay = null;
        FirebaseDatabase.getInstance().getReference().child("users").setValue(null); // today's counts
        // A null list for both product types means no purchases, which together with the null
        // premium below leaves the user free.
        BillingClient.setPurchasesForTesting(BillingClient.ProductType.INAPP, null);
        BillingClient.setPurchasesForTesting(BillingClient.ProductType.SUBS, null);
        PreferencesStoreImpl.getInstance().setPremium(null);
        PreferencesStoreImpl.getInstance().setDeniedNotification(false);
    }

    /** A returning user opens the app from the launcher and reaches Home. */
    public static HomeActivity openHome() {
        PreferencesStoreImpl.getInstance().incrementOpenAppCount();
        // launch runs up to 4 s of simulated time through the starting screens; the assert fails
        // if the screen reached is anything but Home.
        Activity screen = AppHost.launch(Duration.ofSeconds(4));
        assertEquals(HomeActivity.class, screen.getClass());
        return (HomeActivity) screen;
    }

    /** The text view showing exactly this text, or null. */
    public static TextView find(View view, String text) {
        // contentEquals compares any CharSequence, so styled text matches too; the search is
        // depth-first and returns the first match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text as a user would: the click lands on the nearest view that handles it. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text + " not on screen", view);
        // Climbs parents until one has a click listener, as a touch on a label inside a tile would
        // reach the tile's listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs whatever the click posted to the main looper before the caller checks results.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted() {
        // Each call removes and returns the oldest intent not yet read, so calls read starts in
        // order and return null when none are left.
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    public static String styleOf(Intent intent) {
        return intent.<CartoonAI>getParcelableExtra("style").getName();
    }

    @Test
    public void homeListsOneRowPerCategoryWithItsStyles() {
        HomeActivity home = openHome();
        RecyclerView rows = home.findViewById(R.id.rvUIHome);
        // One row each for Headshot, Art and Retro.
        assertEquals(3, rows.getAdapter().getItemCount());
        View art = rows.getChildAt(1);
        assertEquals("Art", ((TextView) art.findViewById(R.id.txtTitleList)).getText().toString());
        List<String> texts = AppHost.texts(art.findViewById(R.id.rvHomeItemList));
        assertTrue(texts.toString(), texts.contains("Pop Poster") && texts.contains("Pencil Sketch"));
        assertFalse(texts.contains("Studio Mono"));
        assertTrue(art.findViewById(R.id.imgItemCartoonAI).isShown()); // the style's picture, not only its name
    }

    @Test
    public void aStyleTileOpensTheStyleAndNextPicksAPhotoForIt() {
        HomeActivity home = openHome();
        tap(home.findViewById(R.id.rvUIHome), "Golden Hour");
        // The tile is expected to open CartoonStyleActivity within 300 ms of simulated time.
        Activity intro = AppHost.follow(home, Duration.ofMillis(300));
        assertEquals(CartoonStyleActivity.class, intro.getClass());
        assertTrue(AppHost.texts(intro.getWindow().getDecorView()).contains("Golden Hour"));
        intro.findViewById(R.id.btnNext).performClick();
        Intent library = nextStarted();
        assertEquals(LibraryActivity.class.getName(), library.getComponent().getClassName());
        assertEquals("Golden Hour", styleOf(library));
    }

    @Test
    public void bannerAdvancesEveryThreeSecondsAndTryItNowOpensTheShownStyle() {
        HomeActivity home = openHome();
        ViewPager2 banner = home.findViewById(R.id.sliderBanner);
        int page = banner.getCurrentItem();
        // Advancing 3000 ms should trigger exactly one auto-advance of the banner.
        AppHost.follow(home, Duration.ofMillis(3000));
        assertEquals(page + 1, banner.getCurrentItem());
        ViewGroup dots = home.findViewById(R.id.dotsIndicator);
        assertEquals(3, dots.getChildCount());
        int slide = page; // the looping pager's page p shows slide p - 1
        int selected = ContextCompat.getColor(home, R.color.button_primary);
        // Example: starting on page 1, the pager moves to page 2, which shows slide 1, so dot 1
        // has the primary colour and try it now opens Yearbook.
        assertEquals(selected, ((GradientDrawable) dots.getChildAt(slide).getBackground()).getColor().getDefaultColor());
        home.findViewById(R.id.btnTryItNow).performClick();
        assertEquals(new String[]{"Navy Suit", "Yearbook", "Grey Vest"}[slide], styleOf(nextStarted()));
    }

    @Test
    public void historyTabShowsSavedResultsAndOpensOne() {
        HomeActivity home = openHome();
        home.findViewById(R.id.btnMenuHistory).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.llNoContent).getVisibility());

        // Saving puts one image where the history tab reads from; switching to Home and back makes
        // the tab load it again.
        String saved = PhotoUtils.saveBitmapToGallery(home, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), "png", null);
        home.findViewById(R.id.btnMenuHome).performClick();
        home.findViewById(R.id.btnMenuHistory).performClick();
        // Lets the history load that was posted finish before the list is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView history = home.findViewById(R.id.rvHistory);
        assertEquals(View.GONE, home.findViewById(R.id.llNoContent).getVisibility());
        assertEquals(1, history.getAdapter().getItemCount());
        history.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(HistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the same path that saving returned.
        assertEquals(saved, detail.getStringExtra("image_after"));
    }

    @Test
    public void backOnHomeAsksBeforeExiting() {
        HomeActivity home = openHome();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.getWindow().getDecorView(), home.getString(R.string.cancel));
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // The test taps on the same dialog object again, so the second back press is expected to
        // reshow that instance rather than build a new one.
        home.onBackPressed();
        tap(dialog.getWindow().getDecorView(), home.getString(R.string.exit_app));
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeAsksForNotificationsOnAndroid13AndLater() {
        HomeActivity home = openHome();
        // The request is delayed, so 1600 ms of simulated time must pass before it has been made.
        AppHost.follow(home, Duration.ofMillis(1600));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The flag is expected to be set even though no permission result was delivered.
        assertTrue(PreferencesStoreImpl.getInstance().isDeniedNotification());
    }
}
