/*
 * Inflates the showcase layout into a frame and checks that each binding field is the view with
 * the expected resource id. It then binds an empty RelativeLayout to see how a missing view is
 * reported. Each run builds its own activity and parent, so nothing is shared with other tests.
 */
package app.showcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import aistudio.aiheadshot.aiart.R;

/** The binding reads the numeric ids pinned in public.xml; they must name layout_showcase's views. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseBindingTest {
    @Test
    public void inflatesTheShowcaseLayoutThroughThePinnedIds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // attachToParent is true, so the inflated root is added as the parent's first child, which
        // the next assertion relies on.
        ShowcaseBinding binding = ShowcaseBinding.inflate(LayoutInflater.from(activity), parent, true);
        assertSame(binding.container, parent.getChildAt(0));
        assertEquals(R.id.animSpeaking, binding.animationView.getId());
        assertEquals(R.id.desLeft, binding.descriptionLeft.getId());
        assertEquals(R.id.desRight, binding.descriptionRight.getId());
        // descriptionLeft must sit directly inside descriptionView in the layout, not deeper in
        // the tree.
        assertSame(binding.descriptionView, binding.descriptionLeft.getParent());

        // An empty RelativeLayout holds none of the layout's views, so binding it cannot find them
        // and throws.
        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> ShowcaseBinding.bind(new RelativeLayout(activity)));
        // The assertion requires the message to end with the animSpeaking resource name, so that
        // view is the one reported as missing.
        assertTrue(missing.getMessage().endsWith("id/animSpeaking"));
    }
}
