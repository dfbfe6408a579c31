/*
 * Tests the gallery screen and provides helpers that other tests import. reset sets up a returning
 * free user; openLibrary walks from launch to the library; waitFor polls with the main looper
 * idled between tries. item lays out a list so its rows exist, and capture runs the camera for its
 * result. The two tests add a photo to MediaStore, grant permissions and follow a tile tap to
 * PreviewActivity, checking its intent extras.
 */
package gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import aistudio.aiheadshot.aiart.R;
import app.dialog.RecommendDialogFragment;
import app.preferences.PreferencesStoreImpl;
import app.preview2.PreviewActivity;
import app.util.PhotoUtils;
import capture.CameraActivity;
import ef.gh.model.CartoonAI;
import host.AppHost;
import host.DeviceMediaStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryActivityTest {

    @Before
    public void setUp() {
        reset();
    }

    /** A returning user with no premium and no earlier denial; MediaStore and the photo scan start empty. */
    public static void reset() {
        // Installs the MediaStore used by the tests before any screen queries it.
        DeviceMediaStore.install();
        // Cleared so no category list from an earlier test is left over.
        PhotoUtils.categories = null;
        PreferencesStoreImpl.getInstance().setDeniedGallery(false);
        PreferencesStoreImpl.getInstance().setPremium(null);
        PreferencesStoreImpl.getInstance().incrementOpenAppCount();
    }

    /** Home → "Get started" → the style screen → "Next": the gallery, once its photos are loaded. */
    public static Activity openLibrary() {
        Activity home = AppHost.launch(Duration.ofSeconds(3));
        home.findViewById(R.id.btnGetstarted).performClick();
        Activity style = AppHost.follow(home, Duration.ofMillis(500));
        style.findViewById(R.id.btnNext).performClick();
        Activity library = AppHost.follow(style, Duration.ofMillis(500));
        // The library is returned only once llLoadingPhoto is no longer visible, which marks the
        // photo load finished.
        waitFor(() -> library.findViewById(R.id.llLoadingPhoto).getVisibility() != View.VISIBLE);
        return library;
    }

    /** Lets background work and the main looper run until the condition holds (at most 5 s). */
    public static void waitFor(BooleanSupplier done) {
        // 100 tries × 50 ms is at most 5 s. When time runs out it returns without failing, so the
        // caller's own assertion reports the problem.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                // The sleep gives background threads time; idling then runs anything they posted
                // to the main thread.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Wrapped unchecked so callers need not declare InterruptedException.
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The item view at a position of a list, laid out on a phone-sized screen. */
    public static View item(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // An exact 1080×1920 layout creates holders for the rows that fit.
        // findViewHolderForAdapterPosition returns null for a row not laid out, and the
        // dereference would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Takes a picture on the camera screen and returns the result it finishes with. */
    public static Intent capture(Activity camera) {
        AppHost.follow(camera, Duration.ofMillis(300));
        camera.findViewById(R.id.btnCapture).performClick();
        // isFinishing turns true once the camera has finished with its result.
        waitFor(camera::isFinishing);
        assertEquals(100, shadowOf(camera).getResultCode());
        return shadowOf(camera).getResultIntent();
    }

    @Test
    public void pickingAPhotoOpensPreview() throws IOException {
        File photo = DeviceMediaStore.addPhoto("DCIM/Camera", "a.jpg", 400, 300, 0);
        // READ_MEDIA_IMAGES is granted so the library can read the photo added above.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Activity library = openLibrary();
        // The library adds a RecommendDialogFragment under its own class name as tag.
        assertTrue(((FragmentActivity) library).getSupportFragmentManager()
                .findFragmentByTag(LibraryActivity.class.getName()) instanceof RecommendDialogFragment);
        // Position 1 is the photo; position 0 is the camera tile, as cameraTileTakesAPhoto uses
        // it.
        ImageView tile = item(library, R.id.rvLibrary, 1).findViewById(R.id.imgItemPhotoLibrary);
        // The tile's image loads asynchronously, so the drawable is awaited before drawing.
        waitFor(() -> tile.getDrawable() != null);
        Bitmap shown = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
        tile.draw(new Canvas(shown));
        int pixel = shown.getPixel(tile.getWidth() / 2, tile.getHeight() / 2);
        // Shifts 0, 8 and 16 take the blue, green and red channels; each must be within 2 of
        // PHOTO_COLOR, and alpha is not compared.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(DeviceMediaStore.PHOTO_COLOR >> shift & 255, pixel >> shift & 255, 2);
        }
        item(library, R.id.rvLibrary, 1).performClick();
        Activity preview = AppHost.follow(library, Duration.ofMillis(500));
        assertEquals(PreviewActivity.class, preview.getClass());
        Intent intent = preview.getIntent();
        assertEquals("file://" + photo.getAbsolutePath(), intent.getStringExtra("image_before"));
        // 400 and 300 are the size the photo was created with above.
        assertEquals(400, intent.getIntExtra("image_width", 0));
        assertEquals(300, intent.getIntExtra("image_height", 0));
        // The style chosen on the style screen, passed on unchanged by openLibrary, travels to
        // preview in the intent.
        assertEquals("Studio Mono", ((CartoonAI) intent.getParcelableExtra("style")).getName());
    }

    @Test
    public void cameraTileTakesAPhoto() throws IOException {
        DeviceMediaStore.addPhoto("DCIM/Camera", "a.jpg", 400, 300, 0);
        // CAMERA is granted as well, because the camera tile opens CameraActivity.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        Activity library = openLibrary();
        item(library, R.id.rvLibrary, 0).performClick();
        Intent toCamera = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), toCamera.getComponent().getClassName());
        Intent result = capture(AppHost.start(toCamera));
        shadowOf(library).receiveResult(toCamera, 100, result);
        Activity preview = AppHost.follow(library, Duration.ofMillis(500));
        assertEquals(PreviewActivity.class, preview.getClass());
        String picture = preview.getIntent().getStringExtra("image_before");
        // Preview must show exactly the file the camera returned.
        assertEquals(result.getStringExtra("image_uri"), picture);
        Bitmap taken = BitmapFactory.decodeFile(picture.replace("file://", ""));
        assertEquals(taken.getWidth(), preview.getIntent().getIntExtra("image_width", 0));
    }
}
