/*
 * Follows one photo from the picker through the editor and camera to preview. setUp resets the
 * picker and adds a 300×200 camera photo. The test picks that photo, starts the editor from the
 * recorded intent and feeds the editor the camera's result. It then crops to 1:1 and hands the
 * editor's result back to the picker. Activities are started by hand from intents taken off the
 * shadow application, and results are delivered with receiveResult, so each step runs in the
 * written order.
 */
package editor;

import static gallery.LibraryActivityTest.capture;
import static gallery.LibraryActivityTest.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.time.Duration;

import aistudio.aiheadshot.aiart.R;
import app.preview2.PreviewActivity;
import capture.CameraActivity;
import host.AppHost;
import host.DeviceMediaStore;
import pickimage.PickImageActivityTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorActivityTest {

    @Before
    public void setUp() throws IOException {
        PickImageActivityTest.reset();
        DeviceMediaStore.addPhoto("DCIM/Camera", "c1.jpg", 300, 200, 0);
    }

    @Test
    public void squareCropOfACameraPictureGoesToPreview() {
        Activity picker = PickImageActivityTest.openPicker();
        PickImageActivityTest.touch(item(picker, R.id.rvListPickImage, 0));
        Intent toEditor = shadowOf(AppHost.app()).getNextStartedActivity();
        Activity editor = AppHost.start(toEditor);
        // The editor starts the camera as soon as it opens, so the next recorded start must be
        // CameraActivity.
        Intent toCamera = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), toCamera.getComponent().getClassName());
        // 100 is the code the camera finishes with, as capture() asserts; the editor receives it
        // against the camera intent.
        shadowOf(editor).receiveResult(toCamera, 100, capture(AppHost.start(toCamera)));
        AppHost.follow(editor, Duration.ofMillis(100));

        editor.findViewById(R.id.ratio11btn).performClick();
        editor.findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor finishes with the same code 100 after Done.
        assertEquals(100, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        Bitmap crop = BitmapFactory.decodeFile(result.getStringExtra("image_uri").replace("file://", ""));
        assertEquals(crop.getWidth(), crop.getHeight());

        // The picker gets the editor's result as the answer to the intent that opened the editor.
        shadowOf(picker).receiveResult(toEditor, 100, result);
        Activity preview = AppHost.follow(picker, Duration.ofMillis(300));
        assertEquals(PreviewActivity.class, preview.getClass());
        assertEquals(result.getStringExtra("image_uri").replace("file://", ""),
                preview.getIntent().getStringExtra("image_before"));
        // The width passed on is the crop's, not the photo's original 300.
        assertEquals(crop.getWidth(), preview.getIntent().getIntExtra("image_width", 0));
    }
}
