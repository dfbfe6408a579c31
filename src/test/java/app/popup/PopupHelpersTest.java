/*
 * Checks the popup helpers in Robolectric. The first test covers which way an arrow points for an
 * anchor height and the y at which it is drawn. The second covers the tap listener, which passes a
 * touch on only when it ends near where it began, and the view utilities that find the host
 * activity and the status bar offset. The arrow cases are built from the display height, so they
 * hold for any screen size the runner uses.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import popuparrow.ArrowPosition;

@RunWith(RobolectricTestRunner.class)
public class PopupHelpersTest {
    @Test
    public void arrowPointsTowardsTheAnchorsHalfOfTheScreen() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int height = res.getDisplayMetrics().heightPixels;
        // An anchor in the top quarter of the screen gets UP, and one in the bottom quarter gets
        // DOWN.
        ArrowPosition up = ArrowPlacement.INSTANCE.chooseArrowPosition(res, height / 4f);
        ArrowPosition down = ArrowPlacement.INSTANCE.chooseArrowPosition(res, height * 3 / 4f);
        assertEquals(ArrowPosition.UP, up);
        assertEquals(ArrowPosition.DOWN, down);
        // For UP the result is the second float plus the next two ints: 100 + 8 + 4 = 112. For
        // DOWN it is the height less the first float plus the last int.
        assertEquals(100 + 8 + 4, ArrowPlacement.INSTANCE.computeArrowY(res, 60f, 100f, up, 8, 4, 2));
        assertEquals(height - 60 + 2, ArrowPlacement.INSTANCE.computeArrowY(res, 60f, 100f, down, 8, 4, 2));
    }

    @Test
    public void tapsWithinTheSlopReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        List<Float> taps = new ArrayList<>();
        TapSlopListener listener = new TapSlopListener(10);
        listener.setTapListener((v, x, y) -> {
            taps.add(x);
            return kotlin.Unit.INSTANCE;
        });
        // Down at x 50 and up at x 60 are 10 pixels apart, equal to the slop, so the touch still
        // counts and the listener gets x = 60.
        assertTrue(listener.onTouch(view, event(MotionEvent.ACTION_DOWN, 50)));
        assertTrue(listener.onTouch(view, event(MotionEvent.ACTION_UP, 60)));
        listener.onTouch(view, event(MotionEvent.ACTION_DOWN, 50));
        // At 11 pixels apart the touch is no tap: onTouch returns false and nothing is added.
        assertEquals(false, listener.onTouch(view, event(MotionEvent.ACTION_UP, 61)));
        assertEquals(List.of(60f), taps);

        assertSame(activity, ViewUtilsKt.findHostActivity(view));
        // A view built on the application context has no activity to find.
        assertNull(ViewUtilsKt.findHostActivity(new View(activity.getApplicationContext())));
        assertTrue(ViewUtilsKt.getStatusBarOffset(view) < 0);
    }

    /**
     * Both events share y 50 and time 0, so only x and the action vary between them.
     */
    private static MotionEvent event(int action, float x) {
        return MotionEvent.obtain(0, 0, action, x, 50, 0);
    }
}
