/*
 * User-level tests of the result screen, each starting from a fresh result produced by
 * GenerateTest.User.generate("Studio Mono"). Every test drives the screen with taps and clicks,
 * and waits by polling until the expected activity, dialog or drawable appears. It then checks
 * intent extras, drawn pixels, stored media, preference counters or the share intent. Native
 * graphics mode makes view drawing produce real pixels, which the compare test samples through
 * pixel(). The User is created per test and stopped in tearDown, so no generation or activity
 * carries over between tests.
 */
package telravio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.time.Duration;

import aistudio.aiheadshot.aiart.R;
import app.history.HistoryDetailActivity;
import app.home.HomeActivity;
import app.preferences.PreferencesStoreImpl;
import app.preview2.GenerateTest;
import app.preview2.PreviewActivity;
import ef.gh.model.CartoonAI;
import host.AppHost;
import host.DeviceMediaStore;

/** What the user does with a generated result: compare, switch style, regenerate, save, share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultJobsTest {
    /**
     * JUnit creates a new test instance for each method, so each test gets its own User.
     */
    private final GenerateTest.User user = new GenerateTest.User();

    @After
    public void tearDown() {
        // Stops the User after every test, including failing ones, so the next test starts clean.
        user.stop();
    }

    /**
     * Draws the view into a bitmap of its own size and samples one pixel at x, one third of the
     * way down. The view must already have a non-zero width and height, because createBitmap
     * rejects zero sizes; that is why the compare test waits for layout first. With a width of
     * 600, the samples below fall at x 150 and 450.
     */
    private static int pixel(View view, int x) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, view.getHeight() / 3);
    }

    @Test
    public void compareShowsBeforeLeftOfTheSliderAndAfterRightOfIt() throws Exception {
        user.generate("Studio Mono");
        View slider = user.top.findViewById(R.id.sbavCompare);
        // Polls until the slider has been laid out, so its width can be read and drawn.
        user.waitFor("layout", () -> slider.getWidth() > 0);
        int w = slider.getWidth();
        // Both halves must be loaded before the drag. The left quarter shows the original photo
        // colour, and the right quarter shows something else that is not 0, since 0 means nothing
        // was drawn there yet.
        user.waitFor("both images", () -> pixel(slider, w / 4) == GenerateTest.PHOTO_COLOR
                && pixel(slider, 3 * w / 4) != GenerateTest.PHOTO_COLOR && pixel(slider, 3 * w / 4) != 0);
        // The same time is used as the down and event time for all three events; the arguments are
        // downTime, eventTime, action, x, y and metaState.
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, w / 2f, 10, 0));
        // Dragging the divider from the middle to 2 pixels short of the right edge puts the
        // right-quarter sample on the before side.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, w - 2f, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, w - 2f, 10, 0));
        // No wait is needed, because pixel() redraws the view now and so reflects the moved
        // divider at once.
        assertEquals(GenerateTest.PHOTO_COLOR, pixel(slider, 3 * w / 4));
    }

    @Test
    public void anotherStyleFromTheStripAsksBeforeDiscardingTheResult() throws Exception {
        user.generate("Studio Mono");
        // Choosing a different style from the strip while the result is unsaved must first raise
        // the confirmation dialog found below.
        user.tap("Golden Hour");
        assertNotNull(GenerateTest.User.find(user.dialog().getWindow().getDecorView(), "Your picture has not been saved."));
        // The result activity is kept before confirming, because user.top moves on to the new
        // screen afterwards.
        Activity result = user.top;
        user.tap("Yes, exit");
        assertTrue(result.isFinishing()); // at once, not half a second later
        user.waitFor("preview of the new style", () -> user.top instanceof PreviewActivity);
        // The new preview screen must receive the chosen style as a parcelable under "style" and
        // the same source photo as a file URI under "image_before".
        assertEquals("Golden Hour", ((CartoonAI) user.top.getIntent().getParcelableExtra("style")).getName());
        assertEquals("file://" + user.photo.getPath(), user.top.getIntent().getStringExtra("image_before"));
    }

    @Test
    public void theMoreStylesSheetOpensTheChosenStyle() throws Exception {
        user.generate("Studio Mono");
        user.tap("More styles");
        // Waits for both the dialog to show and the style to be present, since the sheet's items
        // may appear after the dialog itself.
        user.waitFor("sheet", () -> user.dialog().isShowing() && GenerateTest.User.find(user.dialog().getWindow().getDecorView(), "Pop Poster") != null);
        user.tap("Pop Poster");
        user.waitFor("preview of the new style", () -> user.top instanceof PreviewActivity);
        assertEquals("Pop Poster", ((CartoonAI) user.top.getIntent().getParcelableExtra("style")).getName());
    }

    @Test
    public void regenerateAfterTheAdShowsANewResultWithTheWatermark() throws Exception {
        user.generate("Studio Mono");
        ImageView watermark = user.top.findViewById(R.id.imgMaskLogo);
        // Before regenerating, the watermark view holds no BitmapDrawable, so the wait below can
        // tell when the new result has arrived.
        assertFalse(watermark.getDrawable() instanceof BitmapDrawable);
        user.top.findViewById(R.id.btnPreviewRegen).performClick();
        // The regenerate button opens a dialog, and its btnRegen button starts the new generation.
        user.dialog().findViewById(R.id.btnRegen).performClick();
        user.waitFor("new result", () -> watermark.getDrawable() instanceof BitmapDrawable);
        // The test expects exactly one use recorded for today under the key "_ALL_STYLE" once this
        // flow has run.
        assertEquals(1, PreferencesStoreImpl.getInstance().getUsedOnDayCount("_ALL_STYLE"));
    }

    /**
     * Shared by the save and share tests; it returns only after the saved screen,
     * HistoryDetailActivity, is on top.
     */
    private void save() throws InterruptedException {
        user.generate("Studio Mono");
        user.tap("Save");
        user.waitFor("saved screen", () -> user.top instanceof HistoryDetailActivity);
    }

    @Test
    public void saveStoresTheResultInTheGalleryAndHistory() throws Exception {
        save();
        // Row 2 of DeviceMediaStore is the entry this test expects the save to have inserted.
        ContentValues row = DeviceMediaStore.row(2);
        assertEquals("Pictures/AIHeadshot_AIFace", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        String saved = row.getAsString(MediaStore.MediaColumns.DATA);
        // The saved screen gets the stored file's path as a file URI, so it shows the same file
        // that went into the gallery.
        assertEquals("file://" + saved, user.top.getIntent().getStringExtra("image_after"));
        // The stored file must decode to 40 pixels wide, the same width the share test checks
        // through the content provider.
        assertEquals(40, BitmapFactory.decodeFile(saved).getWidth());
        user.top.findViewById(R.id.btnHome).performClick();
        user.waitFor("home", () -> user.top instanceof HomeActivity);
        user.top.findViewById(R.id.btnMenuHistory).performClick();
        // Going home and then to History must list exactly one entry for the one save.
        user.waitFor("history", () -> ((RecyclerView) user.top.findViewById(R.id.rvHistory)).getChildCount() == 1);
    }

    @Test
    public void leavingRightAfterSaveLeavesNoAdBehind() throws Exception {
        user.generate("Studio Mono");
        user.tap("Save");
        // Back is pressed straight after Save, without waiting for the saved screen.
        user.top.findViewById(R.id.btnPreviewBack).performClick();
        // Whatever activity AppHost.follow reports within 1500 ms is checked; the assertion
        // message prints it if it is an AdActivity.
        user.top = AppHost.follow(user.top, Duration.ofMillis(1500));
        assertFalse(String.valueOf(user.top), user.top instanceof AdActivity);
    }

    @Test
    public void shareHandsTheSavedImageToTheChooserWithReadPermission() throws Exception {
        save();
        user.top.findViewById(R.id.llShareOther).performClick();
        // getNextStartedActivity pops the oldest unread started intent, so the chooser must be the
        // first activity started after the tap.
        Intent chooser = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The read-grant flag is checked on the inner share intent, since that is the one whose
        // stream URI the receiving app opens.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("aistudio.aiheadshot.aiart.provider", uri.getAuthority());
        // Opening the URI through the app's own resolver proves the provider serves the saved
        // image; try-with-resources closes the stream.
        try (InputStream in = AppHost.app().getContentResolver().openInputStream(uri)) {
            assertEquals(40, BitmapFactory.decodeStream(in).getWidth());
        }
    }
}
