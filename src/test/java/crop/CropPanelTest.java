/*
 * Drives the crop panel inside the library screen. setUp opens the library through
 * LibraryActivityTest, loads an 800×600 red bitmap through CropPopupEditor and looks up the
 * CropView. The tests pick ratio items from recyclerViewCrop and press Done or Back. They then
 * check the panel's visibility, the crop window, and the delivered bitmap or log line. Native
 * graphics mode gives real pixel values in the cropped result.
 */
package crop;

import static gallery.LibraryActivityTest.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import aistudio.aiheadshot.aiart.R;
import app.drarotra.CropPopupEditor;
import cropcallback.CropCallback;
import gallery.LibraryActivityTest;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropPanelTest {
    private Activity library;
    private CropView panel;
    private Bitmap delivered;

    @Before
    public void setUp() {
        LibraryActivityTest.reset();
        library = LibraryActivityTest.openLibrary();
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // Solid red, so any pixel kept by a crop reads Color.RED.
        photo.eraseColor(Color.RED);
        new CropPopupEditor(library).loadBitmap(photo);
        // Lets the panel's opening work run before it is looked up.
        AppHost.follow(library, Duration.ofMillis(500));
        panel = library.findViewById(R.id.cropMagicView);
    }

    private Rect cropRect() {
        // The expected rectangles below are in the 800×600 photo's pixels.
        return panel.getCropFragment().getCropView().getCropRect();
    }

    /** Stands in for CropPopupEditor's callback to see the bitmap Done delivers. */
    private void captureResult() {
        panel.setCropListener(new CropCallback() {
            @Override
            public void onCropStart(Rect cropRect) {
            }

            @Override
            public void onCropDone(Bitmap bmp, Rect cropRect) {
                delivered = bmp;
            }
        });
    }

    private void done() {
        panel.findViewById(R.id.llBtnDoneCropImage).performClick();
        // Done's work is posted, so the main looper is idled before the result is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void squareCropIsDeliveredAndThePanelCloses() {
        assertEquals(View.VISIBLE, panel.getVisibility());
        item(library, R.id.recyclerViewCrop, 1).performClick();
        done();
        assertEquals(View.GONE, panel.getVisibility());
        // One line under this log tag marks one delivered crop; the Back test expects none.
        assertEquals(1, ShadowLog.getLogsForTag("DEV_DPPPPPPPPP_IMG1111").size());
    }

    @Test
    public void ratioItemsLockTheWindowAndFreeReleasesIt() {
        // Windows for the 800×600 photo: 1:1 is 600×600 centred at left 100; 3:4 is 450 wide at
        // left 175; 16:9 is 450 high at top 75; 9:16 is 337.5 wide, rounded to 231..569; Free and
        // 4:3 keep the full frame.
        String[] labels = {"Free", "1:1", "4:3", "3:4", "16:9", "9:16"};
        Rect[] windows = {new Rect(0, 0, 800, 600), new Rect(100, 0, 700, 600), new Rect(0, 0, 800, 600),
                new Rect(175, 0, 625, 600), new Rect(0, 75, 800, 525), new Rect(231, 0, 569, 600)};
        // Walking backwards leaves Free for last, so it must release the 1:1 lock set just before
        // it and restore the full frame.
        for (int i = labels.length - 1; i >= 0; i--) {
            View ratio = item(library, R.id.recyclerViewCrop, i);
            assertEquals(labels[i], AppHost.texts(ratio).get(0));
            ratio.performClick();
            // The label is the assertion message, so a failure names the ratio.
            assertEquals(labels[i], windows[i], cropRect());
        }
    }

    @Test
    public void ovalCropComesBackAsAnOval() {
        captureResult();
        panel.findViewById(R.id.btnCropEclipse).performClick();
        // Lets the switch to the oval shape take effect before a ratio is picked.
        AppHost.follow(library, Duration.ofMillis(300));
        item(library, R.id.recyclerViewCrop, 1).performClick();
        done();
        // A 1:1 crop of a 600-pixel-high photo is 600 wide.
        assertEquals(600, delivered.getWidth());
        assertEquals(Color.RED, delivered.getPixel(300, 300));
        // (300, 300) is the centre of the oval and keeps red; (2, 2) lies outside it near the
        // corner, so it is transparent.
        assertEquals(Color.TRANSPARENT, delivered.getPixel(2, 2));
    }

    @Test
    public void backClosesThePanelWithoutABitmap() {
        panel.findViewById(R.id.imgBackCropImage).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(0, ShadowLog.getLogsForTag("DEV_DPPPPPPPPP_IMG1111").size());
    }
}
