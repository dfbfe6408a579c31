package app.slider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockableSeekBarTest {
    @Test
    public void onlyTouchesNearTheThumbOfAnUnlockedBarGetThrough() {
        LockableSeekBar bar = new LockableSeekBar(Robolectric.buildActivity(Activity.class).setup().get(), null);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 60);
        int thumb = bar.getThumb().getBounds().centerX();
        assertTrue(bar.dispatchTouchEvent(touch(thumb)));
        assertFalse(bar.dispatchTouchEvent(touch(thumb + 900)));
        bar.lockTouch = true;
        assertFalse(bar.dispatchTouchEvent(touch(thumb)));
    }

    private static MotionEvent touch(float x) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 30, 0);
    }
}
