/*
 * Feeds a ViewPager2 with BannerPageFragment pages, each given only its slide's drawable resource
 * id, plus one extra wrap-around copy at each end.
 */
package app.banner;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ef.gh.model.SlideHome;

import java.util.List;

/**
 * A looping banner pager: page 0 repeats the last slide, pages 1..size hold the slides and page
 * size + 1 repeats the first one.
 */
public class BannerAdapter extends FragmentStateAdapter {
    private final List<SlideHome> slides;

    public BannerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<SlideHome> slides) {
        super(fragmentManager, lifecycle);
        this.slides = slides;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // With two slides, positions 0 to 3 map to indices 1, 0, 1, 0. An empty list gives index
        // -1 at position 0, and get throws, so at least one slide is needed.
        int index;
        if (position == 0) {
            index = slides.size() - 1;
        } else if (position == slides.size() + 1) {
            index = 0;
        } else {
            index = position - 1;
        }
        return BannerPageFragment.newInstance(slides.get(index).icon);
    }

    @Override
    public int getItemCount() {
        return slides.size() + 2;
    }
}
