/*
 * Checks the photo library screen's rules: a denied image permission is asked for again and then
 * sent to the app settings page, the camera tile appears once at the head of the grid, choosing an
 * album narrows the grid, large photos are downscaled into the cache folder, and an adapter holder
 * recycled from the camera tile shows a photo. Each test starts from the shared state that
 * LibraryActivityTest.reset() prepares. It seeds real image files through DeviceMediaStore and
 * grants READ_MEDIA_IMAGES wherever the grid must fill. It drives the screens through AppHost, so
 * an activity the app starts becomes the one the test inspects.
 */
package gallery;

import static gallery.LibraryActivityTest.item;
import static gallery.LibraryActivityTest.openLibrary;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import aistudio.aiheadshot.aiart.R;
import app.adapter.PhotoLibraryAdapter;
import app.preferences.PreferencesStoreImpl;
import app.util.PhotoUtils;
import ef.gh.model.PhotoLibrary;
import host.AppHost;
import host.DeviceMediaStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryRulesTest {
    /**
     * The only permission the library asks for; the first test expects exactly this one-element
     * array in the request.
     */
    private static final String READ_IMAGES = Manifest.permission.READ_MEDIA_IMAGES;

    @Before
    public void setUp() {
        LibraryActivityTest.reset();
    }

    /**
     * Clicks the tile at the given position in rvLibrary, then lets AppHost run the looper for 300
     * ms and returns the intent of whatever activity is on top. Tests read the chosen file from
     * that intent's "image_before" extra. If nothing new was started, the library's own intent
     * comes back.
     */
    private static Intent pick(Activity library, int position) {
        item(library, R.id.rvLibrary, position).performClick();
        return AppHost.follow(library, Duration.ofMillis(300)).getIntent();
    }

    @Test
    public void deniedAsksAgainThenDeniedForGoodOffersSettings() {
        // The permission is not granted here, so opening the library makes it request
        // READ_MEDIA_IMAGES straight away.
        Activity library = openLibrary();
        ShadowActivity.PermissionsRequest asked = shadowOf(library).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_IMAGES}, asked.requestedPermissions);
        // denied once: Android now wants a rationale; the gallery asks again and remembers the denial
        shadowOf(library.getPackageManager()).setShouldShowRequestPermissionRationale(READ_IMAGES, true);
        // The activity's resume after the dialog is what the app reacts to. With the rationale
        // flag true it must request again, which assertNotSame detects as a new request object.
        AppHost.answerPermissionDialog();
        assertTrue(PreferencesStoreImpl.getInstance().isDeniedGallery());
        assertNotSame(asked, shadowOf(library).getLastRequestedPermission());
        // denied for good: no prompt can appear any more, so the settings sheet shows instead
        shadowOf(library.getPackageManager()).setShouldShowRequestPermissionRationale(READ_IMAGES, false);
        AppHost.answerPermissionDialog();
        // The settings sheet is found as the most recent Dialog. Its tvGoSetting button must open
        // the app details page, addressed by a package: URI.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.tvGoSetting).performClick();
        Intent settings = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + library.getPackageName(), settings.getDataString());
    }

    @Test
    public void cameraTileComesFirstOnceOnEveryVisit() throws IOException {
        DeviceMediaStore.addPhoto("DCIM/Camera", "a.jpg", 40, 30, 0);
        DeviceMediaStore.addPhoto("DCIM/Camera", "b.jpg", 40, 30, 0);
        shadowOf(AppHost.app()).grantPermissions(READ_IMAGES);
        // A first visit is opened and finished, so the second opening checks that coming back does
        // not add a second camera tile.
        openLibrary().finish();
        Activity library = openLibrary();
        RecyclerView grid = library.findViewById(R.id.rvLibrary);
        // Two photos plus one camera tile make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Position 0 shows only the camera icon layout with the photo layout hidden, while
        // position 1 is a real photo without the icon.
        View tile = item(library, R.id.rvLibrary, 0);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.llIconCamera).getVisibility());
        assertEquals(View.GONE, tile.findViewById(R.id.rlItemPhotoLibrary).getVisibility());
        assertEquals(View.GONE, item(library, R.id.rvLibrary, 1).findViewById(R.id.llIconCamera).getVisibility());
    }

    @Test
    public void choosingAnAlbumShowsOnlyItsPhotos() throws IOException {
        File trip = DeviceMediaStore.addPhoto("Pictures/Trip", "t.jpg", 40, 30, 0);
        DeviceMediaStore.addPhoto("DCIM/Camera", "c.jpg", 40, 30, 0);
        shadowOf(AppHost.app()).grantPermissions(READ_IMAGES);
        Activity library = openLibrary();
        // Tapping the header title opens the album list in rvCategory.
        library.findViewById(R.id.llLibraryHeaderTitle).performClick();
        // albums: All photos (its count leaves out the camera tile), Camera, Trip
        assertEquals("[All photos, 2]", AppHost.texts(item(library, R.id.rvCategory, 0)).toString());
        View album = item(library, R.id.rvCategory, 2);
        assertEquals("Trip", ((TextView) album.findViewById(R.id.tvCategoryName)).getText().toString());
        album.performClick();
        assertEquals("Trip", ((TextView) library.findViewById(R.id.tvLibraryHeader)).getText().toString());
        assertEquals(1, ((RecyclerView) library.findViewById(R.id.rvLibrary)).getAdapter().getItemCount());
        assertEquals("file://" + trip.getAbsolutePath(), pick(library, 0).getStringExtra("image_before"));
    }

    @Test
    public void largePhotoIsDownscaledIntoTheCache() throws IOException {
        // A 1200 × 900 JPEG padded to 5,000,001 bytes lies just over the limit. A third of it
        // gives 400 × 300, the width in the intent and the height of the cached bitmap. Position 1
        // is used because 0 is the camera tile.
        DeviceMediaStore.addPhoto("DCIM/Camera", "big.jpg", 1200, 900, 5_000_001);
        shadowOf(AppHost.app()).grantPermissions(READ_IMAGES);
        Intent preview = pick(openLibrary(), 1);
        // The cached copy's name joins the album name Camera, "_Temp_" and the original file name.
        File cached = new File(AppHost.app().getCacheDir(), "Camera_Temp_big.jpg");
        assertEquals("file://" + cached.getAbsolutePath(), preview.getStringExtra("image_before"));
        // a file above 5,000,000 bytes is decoded at a third of its size
        assertEquals(400, preview.getIntExtra("image_width", 0));
        assertEquals(300, BitmapFactory.decodeFile(cached.getPath()).getHeight());
        // a later start scans the photos afresh and finds the copy already cached
        PhotoUtils.categories = null;
        // Still 400 and not 1200, so the second pick also ends on the downscaled copy.
        assertEquals(400, pick(openLibrary(), 1).getIntExtra("image_width", 0));
    }

    /** A holder that showed the camera tile, rebound to a photo with only a bitmap thumb, shows the photo. */
    @Test
    public void reboundCameraTileShowsAPhotoWithoutThumbUri() {
        // The camera entry is marked by "camera" both as its path and as its thumb URI; the photo
        // entry gets no thumb URI at all.
        PhotoLibrary camera = new PhotoLibrary("camera");
        camera.setThumbUri("camera");
        PhotoLibraryAdapter adapter = new PhotoLibraryAdapter(AppHost.app(), Arrays.asList(camera, new PhotoLibrary("file:///a.jpg")), "history");
        // One holder is bound twice, as RecyclerView does when it recycles a view, so any
        // visibility left from the camera binding would fail the asserts below.
        PhotoLibraryAdapter.PhotoLibraryViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(AppHost.app()), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.llIconCamera).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.rlItemPhotoLibrary).getVisibility());
    }

    @Test
    public void largeCameraPicturesKeepTheirOwnCacheFiles() throws IOException {
        DeviceMediaStore.addPhoto("DCIM/Camera", "a.jpg", 40, 30, 0);
        shadowOf(AppHost.app()).grantPermissions(READ_IMAGES);
        Activity library = openLibrary();
        // Keeps each preview's image_before so the two rounds can be compared after the loop.
        String[] opened = new String[2];
        for (int i = 0; i < 2; i++) {
            // Each round writes a new picture just over 5,000,000 bytes into the cache folder, 600
            // wide and then 800 wide.
            File picture = DeviceMediaStore.photo(new File(AppHost.app().getCacheDir(), "camera_" + i + ".jpg"),
                    600 + i * 200, 800, 5_000_001);
            // Tile 0 is the camera tile. The intent its click starts is taken straight from
            // Robolectric rather than brought up by AppHost.
            item(library, R.id.rvLibrary, 0).performClick();
            Intent toCamera = shadowOf(AppHost.app()).getNextStartedActivity();
            // The camera's answer arrives as request code 100 with an image_uri extra naming the
            // new file.
            shadowOf(library).receiveResult(toCamera, 100,
                    new Intent().putExtra("image_uri", "file://" + picture.getAbsolutePath()));
            Activity preview = AppHost.follow(library, Duration.ofMillis(300));
            opened[i] = preview.getIntent().getStringExtra("image_before");
            assertTrue(opened[i], opened[i].endsWith("_Temp_camera_" + i + ".jpg"));
            // The change-photo button is pressed and followed for 100 ms before the next round
            // clicks the library again.
            preview.findViewById(R.id.btnChangePhoto).performClick();
            AppHost.follow(preview, Duration.ofMillis(100));
        }
        // The two source files differ only by index, so differing paths show that each got its own
        // cached file.
        assertNotEquals(opened[0], opened[1]);
    }
}
