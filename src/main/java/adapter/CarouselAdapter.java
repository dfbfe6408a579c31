/*
 * Feeds a ViewPager2 with one StylePageFragment per style, plus two copies that wrap around, so
 * the pager can scroll past either end and land on a copy of the style at the other end. Each page
 * gets only its style's icon string.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ef.gh.model.CartoonAI;

import java.util.ArrayList;

/**
 * A looping style pager: page 0 repeats the last style, pages 1..size hold the styles and page
 * size + 1 repeats the first one.
 */
public class CarouselAdapter extends FragmentStateAdapter {
    private final ArrayList<CartoonAI> styles;

    public CarouselAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, ArrayList<CartoonAI> styles) {
        super(fragmentManager, lifecycle);
        this.styles = styles;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Maps pager positions to list indices. With three styles, positions 0 to 4 give indices
        // 2, 0, 1, 2, 0. An empty list gives index -1 at position 0, and get throws, so at least
        // one style is needed.
        int index;
        if (position == 0) {
            index = styles.size() - 1;
        } else if (position == styles.size() + 1) {
            index = 0;
        } else {
            index = position - 1;
        }
        return StylePageFragment.newInstance(styles.get(index).getIcon());
    }

    @Override
    public int getItemCount() {
        return styles.size() + 2;
    }
}
