/*
 * Checks the folder picker PickImageActivity against three photos in DeviceMediaStore. c1 and c2
 * are in DCIM/Camera and t1 in Pictures/Trip, inserted in that order so c2 is newest. reset() and
 * openPicker() are public and static so other tests can reuse the same fresh state and wait. The
 * tests touch grid items to open PreviewActivity and read the chosen path. They also feed
 * ImageLoader a hand-built cursor to check that a row with no path is skipped, and switch folders
 * to check that the grid narrows and the choice is kept for the next visit.
 */
package pickimage;

import static gallery.LibraryActivityTest.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import aistudio.aiheadshot.aiart.R;
import app.media.ImageLoader;
import app.preview2.PreviewActivity;
import gallery.ImageScanResult;
import gallery.LibraryActivityTest;
import host.AppHost;
import host.DeviceMediaStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickImageActivityTest {
    /**
     * Kept to compare against the path the preview receives.
     */
    private File trip;
    private File newest;

    @Before
    public void setUp() throws IOException {
        reset();
        DeviceMediaStore.addPhoto("DCIM/Camera", "c1.jpg", 300, 200, 0);
        trip = DeviceMediaStore.addPhoto("Pictures/Trip", "t1.jpg", 200, 300, 0);
        newest = DeviceMediaStore.addPhoto("DCIM/Camera", "c2.jpg", 300, 200, 0);
    }

    /** The gallery's fresh state, no folder stored by the picker, its permissions granted. */
    public static void reset() {
        LibraryActivityTest.reset();
        // Hawk is initialised first because deleteAll needs a built store.
        Hawk.init(AppHost.app()).build();
        Hawk.deleteAll();
        // Granting the media and camera permissions up front keeps the picker from stopping at a
        // permission request.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA);
    }

    /** The folder picker, started by intent, once its scan of MediaStore has filled the grid. */
    public static Activity openPicker() {
        Activity picker = AppHost.start(new Intent(AppHost.app(), PickImageActivity.class));
        RecyclerView grid = picker.findViewById(R.id.rvListPickImage);
        // The adapter may be missing or empty until the scan fills it, so the wait ends at the
        // first item.
        LibraryActivityTest.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        return picker;
    }

    /** A finger lifted off the view (the grid reacts to touches, not clicks). */
    public static void touch(View view) {
        // A single ACTION_UP at (1, 1) with down time and event time 0 drives the grid's touch
        // handler; no ACTION_DOWN comes before it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void pickingAnImageOpensPreview() {
        Activity picker = openPicker();
        // the camera tile and the three images, newest first
        assertEquals(4, ((RecyclerView) picker.findViewById(R.id.rvListPickImage)).getAdapter().getItemCount());
        // Position 1 is the first image after the camera tile, which is c2, the newest row.
        touch(item(picker, R.id.rvListPickImage, 1));
        Activity preview = AppHost.follow(picker, Duration.ofMillis(300));
        assertEquals(PreviewActivity.class, preview.getClass());
        assertEquals(newest.getAbsolutePath(), preview.getIntent().getStringExtra("image_before"));
    }

    /** A MediaStore row with no file path is passed over; the scan goes on to the other rows. */
    @Test
    public void scanSkipsARowWithoutPath() {
        ImageScanResult[] scanned = new ImageScanResult[1];
        // onDataLoaded is overridden to capture the result instead of delivering it to a screen.
        ImageLoader loader = new ImageLoader() {
            @Override
            public void onDataLoaded(ImageScanResult result) {
                scanned[0] = result;
            }
        };
        // The loader's own projection keeps the column order right; each row gives seven values in
        // that order, with the path second.
        MatrixCursor rows = new MatrixCursor(loader.getProjection());
        // Row 4 has a null path and row 3 points at a real file in the same bucket 7, so exactly
        // one item survives.
        rows.addRow(new Object[]{4, null, 7, "Camera", "d.jpg", 10, 4});
        rows.addRow(new Object[]{3, newest.getPath(), 7, "Camera", "c2.jpg", 10, 3});
        // onLoadFinished is called directly with a null loader, so no LoaderManager is involved.
        loader.onLoadFinished(null, rows);
        assertEquals(1, scanned[0].getDirectories().get(0).getItems().size());
    }

    @Test
    public void choosingAFolderShowsOnlyItsImages() {
        Activity picker = openPicker();
        picker.findViewById(R.id.rvButtonChooseFolder).performClick();
        // folders: all images, Camera (newest first), Trip
        assertEquals("[Trip, 1]", AppHost.texts(item(picker, R.id.mgImageRcvListFolder, 2)).toString());
        item(picker, R.id.mgImageRcvListFolder, 2).performClick();
        assertEquals("Trip", ((TextView) picker.findViewById(R.id.txtAllImage)).getText().toString());
        // Two items are left: the camera tile plus t1, so position 1 is the Trip photo.
        assertEquals(2, ((RecyclerView) picker.findViewById(R.id.rvListPickImage)).getAdapter().getItemCount());
        touch(item(picker, R.id.rvListPickImage, 1));
        Activity preview = AppHost.follow(picker, Duration.ofMillis(300));
        assertEquals(trip.getAbsolutePath(), preview.getIntent().getStringExtra("image_before"));
        // the folder shown last is stored and comes back on the next visit
        Activity again = openPicker();
        assertEquals("Trip", ((TextView) again.findViewById(R.id.txtAllImage)).getText().toString());
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.rvListPickImage)).getAdapter().getItemCount());
    }
}
