/*
 * Exercises the dialog package's SwipeGestureListener and WidthAnimation directly, with hand-built
 * MotionEvents and no touch dispatch. Flings are expected to become numbered swipe callbacks, and
 * a fling that is too long returns false with no callback. A down, up, down sequence within 150 ms
 * counts as one double tap. WidthAnimation is stepped by hand at 0 and 500 ms of a 1000 ms run to
 * check that the width is interpolated linearly.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** SwipeGestureListener and WidthAnimation: the dialog package's gesture and resize helpers. */
@RunWith(RobolectricTestRunner.class)
public class GestureHelpersTest {
    @Test
    public void flingsBecomeNumberedSwipesAndLongOnesAreIgnored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> swipes = new ArrayList<>();
        // A one-element array so the anonymous listener can increment a count captured from the
        // enclosing method.
        int[] doubleTaps = new int[1];
        SwipeGestureListener gestures = new SwipeGestureListener(activity, new SwipeGestureListener.SwipeListener() {
            @Override
            public void onSwipe(int style) {
                swipes.add(style);
            }

            @Override
            public void onDoubleTapped() {
                doubleTaps[0]++;
            }
        });
        // A left fling, 200 px left and 20 px down, is expected as swipe 3; the next, mostly
        // downward by 150 px, as swipe 2.
        gestures.onFling(at(300, 300), at(100, 320), -500, 10);
        gestures.onFling(at(300, 300), at(310, 450), 0, 500);
        // A 400 px rightward fling returns false and records nothing, so the list stays [3, 2].
        assertFalse(gestures.onFling(at(0, 300), at(400, 300), 900, 0));
        assertEquals(List.of(3, 2), swipes);

        // Kept in a variable so its action can be read after handling; its down time of 150
        // follows the up at 50.
        MotionEvent secondDown = MotionEvent.obtain(150, 150, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // Down at time 0, up at 50, down again at 150: the pair of taps is reported once.
        gestures.handleTouch(at(10, 10));
        gestures.handleTouch(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        gestures.handleTouch(secondDown);
        assertEquals(1, doubleTaps[0]);
        // Handling the double tap rewrites the event's action to cancel, so anything that later
        // receives the same event sees it cancelled.
        assertEquals(MotionEvent.ACTION_CANCEL, secondDown.getAction());
    }

    @Test
    public void widthAnimationResizesTheViewLinearly() {
        View view = new View(Robolectric.buildActivity(Activity.class).setup().get());
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
        WidthAnimation grow = new WidthAnimation(view, 100, 300);
        grow.setDuration(1000);
        // Animations need initialize with the view and parent sizes before getTransformation can
        // apply them.
        grow.initialize(100, 50, 500, 500);
        // The call at time 0 fixes the start time; at 500 of 1000 ms the width is halfway from 100
        // to 300, so 200, and the height stays 50.
        grow.getTransformation(0, new Transformation());
        grow.getTransformation(500, new Transformation());
        assertEquals(200, view.getLayoutParams().width);
        assertEquals(50, view.getLayoutParams().height);
    }

    /**
     * Every event from this helper is a down event at time 0; only the position varies.
     */
    private static MotionEvent at(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
    }
}
