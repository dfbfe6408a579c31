package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import aistudio.aiheadshot.aiart.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityBindingTest {
    @Test
    public void inflatesTheBottomNavigationLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivityBinding binding = MainActivityBinding.inflate(LayoutInflater.from(activity));
        assertSame(binding.getRoot(), binding.mainLayout);
        assertEquals(R.id.nav_view, binding.bottomNavigation.getId());
    }
}
