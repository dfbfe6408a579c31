/*
 * Checks under Robolectric that animation adapters wrapped around LanguageAdapter animate a row on
 * its first bind and restore it on a rebind: AlphaInAnimationAdapter fades the first row in from
 * 0, a later notifyItemChanged resets alpha and translation, and a fresh
 * SlideInBottomAnimationAdapter starts the row one row-height below.
 */
package animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.adapter.LanguageAdapter;
import app.util.PhotoUtils;

/** The language list wrapped in the animation adapters. */
@RunWith(RobolectricTestRunner.class)
public class AnimationAdapterTest {
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void rowsAnimateOnTheirFirstBindAndAreResetOnLaterOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, notifyItemChanged rebinds the same row view in place, so first
        // still refers to the row being checked.
        list.setItemAnimator(null);
        RecyclerView.Adapter languages = new LanguageAdapter(activity, PhotoUtils.getLanguageList(activity, false));
        list.setAdapter(new AlphaInAnimationAdapter(languages));
        layout(list);
        View first = list.getChildAt(0);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(0f, first.getAlpha(), 0.01f);
        // Advances the main looper's clock 300 ms so the fade-in runs to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1f, first.getAlpha(), 0f);

        first.setAlpha(0.3f);
        first.setTranslationX(40);
        languages.notifyItemChanged(0);
        layout(list);
        assertEquals(1f, first.getAlpha(), 0f);
        assertEquals(0f, first.getTranslationX(), 0f);

        list.swapAdapter(new SlideInBottomAnimationAdapter(languages), false);
        layout(list);
        View row = list.getChildAt(0);
        assertTrue(row.getMeasuredHeight() > 0);
        assertEquals(row.getMeasuredHeight(), row.getTranslationY(), 1f);
    }

    /**
     * Measures and lays out at exactly 480 by 1600 px, so rows are created without attaching the
     * list to a window.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }
}
