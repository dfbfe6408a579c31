/*
 * Drives a LockableSeekBar with hand-built touch events on a 1000×60 bar. The first test checks
 * which DOWN events the bar accepts: one at the thumb centre while unlocked, but not one 900 px to
 * its right, and not one after lockTouch is set. The second test starts a drag at the thumb and
 * moves 900 px. It checks that progress follows the drag and that the press still ends on UP after
 * lockTouch is set part-way through.
 */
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
        LockableSeekBar bar = bar();
        // The thumb's bounds are only set once the bar is laid out, which is why bar() measures
        // and lays out before returning.
        int thumb = bar.getThumb().getBounds().centerX();
        assertTrue(bar.dispatchTouchEvent(touch(thumb)));
        assertFalse(bar.dispatchTouchEvent(touch(thumb + 900)));
        bar.lockTouch = true;
        assertFalse(bar.dispatchTouchEvent(touch(thumb)));
    }

    @Test
    public void aFastDragMovesTheBarAndEndsOnReleaseEvenIfLockedMidway() {
        LockableSeekBar bar = bar();
        int thumb = bar.getThumb().getBounds().centerX();
        bar.dispatchTouchEvent(touch(thumb));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, thumb + 900));
        // With the default maximum of 100, a 900 px move across a 1000 px track is expected to
        // push progress past 80.
        assertTrue(bar.getProgress() > 80);
        bar.lockTouch = true;
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, thumb + 900));
        // The UP arrives while locked, yet the pressed state must still clear, so a lock never
        // leaves a gesture hanging.
        assertFalse(bar.isPressed());
    }

    private static LockableSeekBar bar() {
        // Null attributes give the bar its default style.
        LockableSeekBar bar = new LockableSeekBar(Robolectric.buildActivity(Activity.class).setup().get(), null);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 60);
        return bar;
    }

    private static MotionEvent touch(float x) {
        return touch(MotionEvent.ACTION_DOWN, x);
    }

    private static MotionEvent touch(int action, float x) {
        // y 30 is the vertical middle of the 60 px bar; the down time, event time and meta state
        // are all 0.
        return MotionEvent.obtain(0, 0, action, x, 30, 0);
    }
}
