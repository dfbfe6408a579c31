/*
 * Runs the whole generate path as a user would, against a local CartoonServer and a media store
 * holding one photo. Native graphics are on so the styled image can be decoded and its pixels
 * read. User owns the device state: its constructor starts the server, prepares remote config,
 * storage, permissions and the photo, and clears the app's static caches, and tearDown stops it
 * after each test. preview taps through Home, the style intro, the gallery and the gender sheet;
 * generate then taps Generate and waits for the result. Throughout, top is the screen in front,
 * and waitFor moves it on as the app opens new screens.
 */
package app.preview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import aistudio.aiheadshot.aiart.R;
import app.preferences.PreferencesStoreImpl;
import app.util.AppUtil;
import app.util.PhotoUtils;
import cartoonserver.CartoonServer;
import ef.gh.model.CartoonAI;
import gallery.LibraryActivity;
import host.AppHost;
import host.DeviceMediaStore;
import telravio.ResultActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GenerateTest {
    /**
     * Re-exported so tests can check that a styled pixel no longer has the photo's colour.
     */
    public static final int PHOTO_COLOR = DeviceMediaStore.PHOTO_COLOR;

    private final User user = new User();

    @After
    public void tearDown() {
        user.stop();
    }

    @Test
    public void aPickedPhotoIsStyledByTheServerAndShownOnTheResult() throws Exception {
        user.generate("Pop Poster");
        // Home's Cartoon AI tile must have loaded its picture by the time the result shows.
        assertTrue(((ImageView) user.home.findViewById(R.id.imgItemCartoonAI)).getDrawable() != null);
        Intent shown = user.top.getIntent();
        assertEquals("Pop Poster", ((CartoonAI) shown.getParcelableExtra("style")).getName());
        // image_before is the file URI of the gallery photo picked in preview.
        assertEquals("file://" + user.photo.getPath(), shown.getStringExtra("image_before"));
        String after = shown.getStringExtra("image_after");
        // image_after is an address on the loopback server and is downloaded below.
        assertTrue(after, after.startsWith(user.server.getBaseUrl() + "images/"));
        Bitmap styled;
        try (InputStream in = new URL(after).openStream()) {
            styled = BitmapFactory.decodeStream(in);
        }
        // The styled image keeps the photo's 40 × 30 size.
        assertEquals(40, styled.getWidth());
        assertEquals(30, styled.getHeight());
        // posterised: each colour channel on one of three levels
        int pixel = styled.getPixel(20, 15);
        // The centre pixel must differ from the photo colour, and each channel must be 0, 127 or
        // 254, the multiples of 127 within 0..255.
        assertTrue(Integer.toHexString(pixel), pixel != PHOTO_COLOR
                && Color.red(pixel) % 127 == 0 && Color.green(pixel) % 127 == 0 && Color.blue(pixel) % 127 == 0);
    }

    @Test
    public void leavingThePreviewBeforeItsAdShowsLeavesNoAdBehind() throws Exception {
        user.preview("Pop Poster");
        // Generate and then back at once, before an ad has had time to appear.
        user.top.findViewById(R.id.btnGenerate).performClick();
        user.top.findViewById(R.id.imgBack).performClick();
        // Following for 1.5 s gives any pending ad time to open; the screen in front must still
        // not be the ad activity.
        user.top = AppHost.follow(user.top, Duration.ofMillis(1500));
        assertFalse(String.valueOf(user.top), user.top instanceof AdActivity);
    }

    /**
     * A returning free user's phone: the AI server on loopback, one photo in the gallery, the
     * app's shared state as after a fresh install; drives the app through its screens.
     */
    public static class User {
        /**
         * Created with the User and stopped by stop, once per test.
         */
        public final CartoonServer server = new CartoonServer();
        public final File photo;
        public Activity top;
        public Activity home;

        public User() {
            try {
                // Set before start; tests reach the server only through getBaseUrl, never through
                // a fixed port.
                System.setProperty("cartoon.port", "0");
                server.start();
                FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
                // A minimum fetch interval of 0 lets fetchAndActivate fetch at once rather than
                // reuse an earlier fetch.
                config.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build());
                config.fetchAndActivate();
                // As on a device, the public folders (Pictures, DCIM) are on the external storage.
                ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
                // Granted up front so the gallery can read the photo without a runtime permission
                // prompt.
                shadowOf(AppHost.app()).grantPermissions(PhotoUtils.storagePermissions);
                DeviceMediaStore.install();
                // A 40 × 30 photo in DCIM/Camera; its size is what the result test checks on the
                // styled image.
                photo = DeviceMediaStore.addPhoto("DCIM/Camera", "me.png", 40, 30, 0);
            } catch (Exception e) {
                // Setup exceptions are rethrown unchecked, so the constructor can still assign the
                // final photo field and serve as a field initialiser.
                throw new IllegalStateException(e);
            }
            // Static caches and flags from earlier tests are cleared so the app loads styles and
            // starts picking afresh.
            PhotoUtils.categories = null;
            PhotoUtils.cartoonList.clear();
            PhotoUtils.categoriesList.clear();
            PhotoUtils.pendingUri = null;
            PhotoUtils.isPicking = false;
            AppUtil.usedOnDay = null;
            // Clears the whole database, including any daily use count.
            FirebaseDatabase.getInstance().getReference().setValue(null);
            PreferencesStoreImpl.getInstance().incrementOpenAppCount();
            PreferencesStoreImpl.getInstance().setPremium(null);
        }

        public void stop() {
            server.stop();
            // Clears both server properties so the next test starts with neither set.
            System.clearProperty("cartoon.server");
            System.clearProperty("cartoon.port");
        }

        /** Runs the app (and the server) until done holds, following each screen the app opens. */
        public void waitFor(String what, BooleanSupplier done) throws InterruptedException {
            // At most 300 rounds of following for 100 ms, plus a 20 ms sleep that gives the
            // server's threads time to work; top ends on whatever screen is in front.
            for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
                top = AppHost.follow(top, Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertTrue(what + " on " + top, done.getAsBoolean());
        }

        public static View find(View root, String text) {
            // contentEquals compares the text as a CharSequence, so styled text still matches;
            // isShown skips hidden views that carry the same text.
            if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
                return root;
            }
            // Searches depth first in child order: the first match wins, and null means no shown
            // view carries the text.
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }

        /** Taps the text (the nearest clickable view holding it) on the open dialog, else the screen. */
        public void tap(String text) {
            // The latest dialog may already be dismissed, hence isShowing; a match on the dialog
            // wins over the screen behind it.
            View view = dialog() != null && dialog().isShowing() ? find(dialog().getWindow().getDecorView(), text) : null;
            if (view == null) {
                view = find(top.getWindow().getDecorView(), text);
            }
            // Climbs from the text view to the nearest ancestor with a click listener, since the
            // text may sit inside a clickable row.
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            view.performClick();
        }

        public Dialog dialog() {
            // The newest dialog Robolectric has seen, whether it is showing or not.
            return ShadowDialog.getLatestDialog();
        }

        /** Home → style → Next → gallery photo → gender → Generate → the result screen. */
        public void generate(String style) throws InterruptedException {
            preview(style);
            top.findViewById(R.id.btnGenerate).performClick();
            waitFor("result", () -> top instanceof ResultActivity);
        }

        /** Home → style → Next → gallery photo → gender: the preview screen. */
        public void preview(String style) throws InterruptedException {
            // home keeps the first screen so tests can still inspect it after moving on.
            top = AppHost.launch(Duration.ofSeconds(4));
            home = top;
            tap(style);
            waitFor("style intro", () -> top.findViewById(R.id.btnNext) != null);
            top.findViewById(R.id.btnNext).performClick();
            // Waits until the grid has bound more than one cell, then taps the last one.
            waitFor("gallery", () -> top instanceof LibraryActivity
                    && ((RecyclerView) top.findViewById(R.id.rvLibrary)).getChildCount() > 1);
            RecyclerView grid = top.findViewById(R.id.rvLibrary);
            grid.getChildAt(grid.getChildCount() - 1).performClick();
            waitFor("gender sheet", () -> top instanceof PreviewActivity && dialog() != null && dialog().isShowing());
            // Choosing female on the gender sheet leaves the preview screen in front.
            dialog().findViewById(R.id.btnFemale).performClick();
        }
    }
}
