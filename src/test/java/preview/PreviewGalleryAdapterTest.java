/*
 * Drives PreviewGalleryAdapter through a real horizontal RecyclerView under Robolectric. It binds
 * a plain photo and a checked, edited video, then checks which rows show the border, play and
 * editor marks. It also checks that a tap reports the row's position and item, and that
 * removeMedia shrinks the list that was handed in. The last assertion relies on setData keeping
 * the caller's list rather than a copy, because the removal is checked on picked itself.
 */
package preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import aistudio.aiheadshot.aiart.R;

@RunWith(RobolectricTestRunner.class)
public class PreviewGalleryAdapterTest {
    @Test
    public void marksCheckedEditedAndVideoItemsAndReportsClicks() {
        // The activity only supplies a context for the RecyclerView and its inflated rows.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalMedia photo = new LocalMedia("/p/1.jpg", "image/jpeg");
        LocalMedia video = new LocalMedia("/p/2.mp4", "video/mp4");
        video.setChecked(true);
        video.setEditorImage(true);
        video.setCutPath("/p/2-cut.jpg");
        // A mutable ArrayList is needed because removeMedia is checked on this list, and a
        // fixed-size Arrays.asList list could not shrink.
        List<LocalMedia> picked = new ArrayList<>(Arrays.asList(photo, video));
        PreviewGalleryAdapter adapter = new PreviewGalleryAdapter(new PictureSelectionConfig());
        adapter.setData(picked, false);
        // An array lets the lambda record the values, because captured locals must be effectively
        // final.
        Object[] clicked = new Object[2];
        adapter.setOnItemClickListener((position, media, v) -> {
            clicked[0] = position;
            clicked[1] = media;
        });
        RecyclerView strip = new RecyclerView(activity);
        strip.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        strip.setAdapter(adapter);
        // Measuring and laying out at an exact 800 by 200 makes the layout manager create and bind
        // child views; without this, getChildAt returns null. Child 0 is the photo and child 1 is
        // the video.
        strip.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 800, 200);

        View first = strip.getChildAt(0);
        View second = strip.getChildAt(1);
        assertEquals(View.GONE, first.findViewById(R.id.viewBorder).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.ivPlay).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.viewBorder).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.ivPlay).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.ivEditor).getVisibility());
        // The click goes to the row's root view, and the position arrives boxed as an Integer, so
        // it equals 1 under assertEquals(Object, Object).
        second.performClick();
        assertEquals(1, clicked[0]);
        assertSame(video, clicked[1]);

        adapter.removeMedia(photo);
        assertEquals(Arrays.asList(video), picked);
    }
}
