/*
 * Checks the onboarding flow and its before-and-after slide view. The first test starts
 * OnboardingActivity as a first open and pages through the slides with btnWelcomeNext. It expects
 * PremiumActivity with from=onboard and the onboarding activity finishing. It then closes the
 * paywall and expects HomeActivity to start and the open counter to rise by one. The second test
 * builds a SlideBeforeAfterView from attributes alone and checks pixels to show the left drawable
 * is drawn on the left and the right one on the right.
 */
package onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aistudio.aiheadshot.aiart.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.home.HomeActivity;
import app.preferences.PreferencesStoreImpl;
import app.premium.PremiumActivity;
import app.preview.SlideBeforeAfterView;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @Test
    public void nextPagesThroughTheSlidesThenThePaywallHandsOverToHome() {
        // The screen SplashActivity opens for a first-time user (AppStartTest covers that step).
        Intent fromSplash = new Intent(AppHost.app(), OnboardingActivity.class).putExtra("from", "first_open");
        // 500 ms of looper time lets the pager lay out its first slide before its texts are read.
        Activity onboarding = AppHost.follow(AppHost.start(fromSplash), Duration.ofMillis(500));
        ViewPager2 slides = onboarding.findViewById(R.id.imgSliderWelcome);
        assertTrue(AppHost.texts(slides).contains(onboarding.getString(R.string.onboard_title_1)));

        onboarding.findViewById(R.id.btnWelcomeNext).performClick();
        AppHost.follow(onboarding, Duration.ofMillis(500));
        // Index 1 is the second slide, since ViewPager2 counts from 0.
        assertEquals(1, slides.getCurrentItem());
        assertTrue(AppHost.texts(slides).contains(onboarding.getString(R.string.onboard_title_2)));

        onboarding.findViewById(R.id.btnWelcomeNext).performClick();
        AppHost.follow(onboarding, Duration.ofMillis(500));
        // On the third slide, Next opens the paywall instead of paging.
        onboarding.findViewById(R.id.btnWelcomeNext).performClick();
        Activity paywall = AppHost.follow(onboarding, Duration.ofMillis(300));
        assertEquals(PremiumActivity.class, paywall.getClass());
        assertEquals("onboard", paywall.getIntent().getStringExtra("from"));
        assertTrue(onboarding.isFinishing());

        // The counter is read before the back tap, so only the increment is checked, whatever
        // earlier steps stored.
        int opens = PreferencesStoreImpl.getInstance().getOpenAppCount();
        paywall.findViewById(R.id.imgBack).performClick();
        // Home's intent is taken straight from Robolectric rather than followed, so HomeActivity
        // itself is never created here.
        Intent home = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("onboard", home.getStringExtra("from"));
        assertEquals(opens + 1, PreferencesStoreImpl.getInstance().getOpenAppCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSlideShowsTheBeforeAndAfterImagesItsLayoutDeclares() {
        // A bare Activity supplies the context; the two attributes set black as the left drawable
        // and white as the right.
        SlideBeforeAfterView slide = new SlideBeforeAfterView(Robolectric.buildActivity(Activity.class).setup().get(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.sbav11_leftDrawable, "@android:color/black")
                        .addAttribute(R.attr.sbav12_rightDrawable, "@android:color/white").build());
        View slider = slide.findViewById(R.id.view);
        // Measuring and laying out by hand at 100 × 50 gives the view a size without a window.
        slider.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 100, 50);
        Bitmap shot = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        slider.draw(new Canvas(shot));
        // Pixels (20, 10) and (80, 10) lie well inside the left and right halves respectively.
        assertEquals(Color.BLACK, shot.getPixel(20, 10));
        assertEquals(Color.WHITE, shot.getPixel(80, 10));
    }
}
