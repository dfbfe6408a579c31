/*
 * Exercises PhotoUtils statics: ad revenue summed across app starts, the MediaStore photo scan,
 * and saving a bitmap to the gallery. reset() restores the statics before each test, because
 * PhotoUtils.adManager, categories and isPicking and SplashActivity.adShowing outlive a test.
 * FixedMediaStore is registered as the MediaStore provider so each test decides what the scan
 * reads and what insert returns. Revenue is read back from the preferences store and from the
 * events FirebaseAnalytics logged after a recorded index.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import aistudio.aiheadshot.aiart.R;
import app.preferences.PreferencesStoreImpl;
import app.splash.SplashActivity;
import host.AppHost;
import host.DeviceMediaStore;

@RunWith(RobolectricTestRunner.class)
public class PhotoUtilsTest {

    @Before
    public void reset() {
        // The application is obtained first, so the preferences store calls below have it in
        // place.
        AppHost.app();
        PreferencesStoreImpl.getInstance().setPremium(null);
        // The revenue sum starts at 0, so the first impression's 0.005 is the whole stored value.
        PreferencesStoreImpl.getInstance().setTroasRevenue(0);
        PreferencesStoreImpl.getInstance().incrementOpenAppCount();
        PhotoUtils.isPicking = false;
        // Cleared so the first launch does not reuse a manager left by an earlier test.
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
        // The first text inside adViewContainer starts with "Ad", which shows the home banner was
        // placed.
        assertTrue(AppHost.texts(home.findViewById(R.id.adViewContainer)).get(0).startsWith("Ad"));
        List<Pair<String, Bundle>> first = analytics().getLoggedEvents().subList(before, analytics().getLoggedEvents().size());
        // Takes the first paid_ad_impression logged during this launch; get() throws if none was
        // logged.
        Bundle paid = first.stream().filter(e -> e.first.equals("paid_ad_impression")).findFirst().get().second;
        assertEquals(home.getString(R.string.splash_inter_ad_unit_id), paid.getString("adunitid"));
        // 5000 micros is 0.005 in currency units, the sum stored after one impression.
        assertEquals(0.005f, PreferencesStoreImpl.getInstance().getTroasRevenue(), 1e-6);

        // Cleared between launches so the second start runs its own splash interstitial and pays
        // again.
        PhotoUtils.adManager = null;
        before = analytics().getLoggedEvents().size();
        AppHost.launch(Duration.ofSeconds(4));
        Bundle daily = analytics().getLoggedEvents().subList(before, analytics().getLoggedEvents().size()).stream()
                .filter(e -> e.first.equals("Daily_Ads_Revenue")).findFirst().get().second;
        // 0.005 + 0.005 = 0.01 reaches the amount that logs Daily_Ads_Revenue; the event carries
        // 0.01 and the stored sum drops back to 0.
        assertEquals(0.01, daily.getDouble("value"), 1e-6);
        assertEquals(0f, PreferencesStoreImpl.getInstance().getTroasRevenue(), 0);
    }

    /** A MediaStore row with no file path is passed over, the rest listed; the scan closes its cursor. */
    @Test
    public void photoScanSkipsARowWithoutPathAndClosesItsCursor() throws IOException {
        // Writes a real 4×4 image, so the row with a path points at a file that exists.
        File photo = DeviceMediaStore.photo(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/a.jpg"), 4, 4, 0);
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        // The DATA column is null here, which is the row the scan must skip.
        rows.addRow(new Object[]{null, null});
        rows.addRow(new Object[]{photo.getPath(), "Camera"});
        // setupContentProvider registers FixedMediaStore under the MediaStore authority and
        // returns the instance, whose rows field is then set.
        Robolectric.setupContentProvider(FixedMediaStore.class, MediaStore.AUTHORITY).rows = rows;
        // Cleared so findCategory can only see what this scan built.
        PhotoUtils.categories = null;
        PhotoUtils.loadAllPhotos(AppHost.app(), 300, null);
        assertEquals(1, PhotoUtils.findCategory("Camera").getPhotos().size());
        // The cursor is the test's own MatrixCursor, so isClosed shows the scan closed it.
        assertTrue(rows.isClosed());
    }

    /** MediaStore takes no new row (shared storage full): the save reports no file and lists no photo. */
    @Test
    public void refusedSaveGivesNoPathAndNoPhoto() {
        // rows stays null here; only insert matters, and it returns null.
        Robolectric.setupContentProvider(FixedMediaStore.class, MediaStore.AUTHORITY);
        PhotoUtils.categories = null;
        assertNull(PhotoUtils.saveBitmapToGallery(AppHost.app(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "png", null));
        // Still null, so the refused save built no new category list.
        assertNull(PhotoUtils.categories);
    }

    /** A MediaStore whose rows are the test's cursor and which takes no new row. */
    public static class FixedMediaStore extends DeviceMediaStore {
        /**
         * Set by the test after registration; until then query returns null.
         */
        Cursor rows;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return rows;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returning null from insert is how a ContentProvider reports that no row was created.
            return null;
        }
    }

    private static FirebaseAnalytics analytics() {
        return FirebaseAnalytics.getInstance(AppHost.app());
    }
}
