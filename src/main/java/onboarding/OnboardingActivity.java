/*
 * Builds three SliderItems into a ViewPager2, and when a page is selected, animates that page's
 * before/after slider with its title and description. The Next button moves forward one page at a
 * time; past the last page it opens the paywall and finishes.
 */
package onboarding;

import aistudio.aiheadshot.aiart.R;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.adapter.SliderAdapter;
import app.base.BaseActivity;
import app.binding.ActivityWelcomeBinding;
import app.preview.SlideBeforeAfterView;
import app.util.NativeAdLoader;

import ef.gh.model.SliderItem;

/**
 * First-open walkthrough: three before/after pages, then the paywall with from=onboard, which
 * opens the home screen in turn.
 */
public class OnboardingActivity extends BaseActivity {
    private ActivityWelcomeBinding binding;
    private SliderAdapter sliderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        NativeAdLoader.getInstance().loadAds();

        // Item order sets page order, so the pages show in the order the three addItem calls run.
        sliderAdapter = new SliderAdapter(this);
        sliderAdapter.addItem(new SliderItem(1, getString(R.string.onboard_title_1), R.drawable.onboard_before_1,
                R.drawable.onboard_after_1, getString(R.string.onboard_desc_1)));
        sliderAdapter.addItem(new SliderItem(2, getString(R.string.onboard_title_2), R.drawable.onboard_before_2,
                R.drawable.onboard_after_2, getString(R.string.onboard_desc_2)));
        sliderAdapter.addItem(new SliderItem(3, getString(R.string.onboard_title_3), R.drawable.onboard_before_3,
                R.drawable.onboard_after_3, getString(R.string.onboard_desc_3)));
        binding.imgSliderWelcome.setAdapter(sliderAdapter);
        binding.dotsIndicator.setupWithViewPager(binding.imgSliderWelcome);
        // Registered after setAdapter, so it reacts to page changes from swipes and from
        // setCurrentItem in onNextClick.
        binding.imgSliderWelcome.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The page's slider is known once the page is bound, which the next layout does.
                binding.imgSliderWelcome.post(() -> showPage(position));
            }
        });
        binding.btnWelcomeNext.setOnClickListener(this::onNextClick);
    }

    /**
     * The slider comes from the item, not from the page view, so this relies on the adapter having
     * stored it there; while it is null the animation is skipped.
     */
    private void showPage(int position) {
        SliderItem item = sliderAdapter.getItem(position);
        SlideBeforeAfterView slider = item.getBeforeAfterSlider();
        if (slider == null) {
            return;
        }
        slider.setTitleContent(item.getTitle());
        slider.setDesContent(item.getDescription());
        slider.animateSlide(1000, true, null);
    }

    /**
     * Example: with 3 pages, from page 1 next is 2 and the pager moves; from page 2 next is 3,
     * which is not below 3, so the paywall opens.
     */
    private void onNextClick(View view) {
        int next = binding.imgSliderWelcome.getCurrentItem() + 1;
        if (next < sliderAdapter.getItemCount()) {
            binding.imgSliderWelcome.setCurrentItem(next);
            return;
        }
        openPremium("onboard");
        // Finishing removes onboarding from the back stack, so Back from the paywall does not
        // return here.
        finish();
    }
}
