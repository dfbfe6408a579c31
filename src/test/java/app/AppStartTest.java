/*
 * Launches the app twice through AppHost. On the first launch the start screen must be onboarding;
 * after the stored open count is raised once, a second launch must land on HomeActivity with the
 * four named catalog titles in its rvUIHome list.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.home.HomeActivity;
import app.preferences.PreferencesStoreImpl;
import host.AppHost;
import onboarding.OnboardingActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstOpenShowsOnboardingAndALaterOpenListsTheCatalogOnHome() {
        Activity screen = AppHost.launch(Duration.ofSeconds(4));
        assertEquals(OnboardingActivity.class, screen.getClass());

        // The preferences store is a process-wide instance, so this count carries into the next
        // launch.
        PreferencesStoreImpl.getInstance().incrementOpenAppCount();
        screen = AppHost.launch(Duration.ofSeconds(4));
        assertEquals(HomeActivity.class, screen.getClass());
        List<String> texts = AppHost.texts(screen.findViewById(aistudio.aiheadshot.aiart.R.id.rvUIHome));
        for (String shown : new String[]{"Headshot", "Art", "Studio Mono", "Golden Hour"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
    }
}
