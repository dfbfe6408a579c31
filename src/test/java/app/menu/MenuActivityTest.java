/*
 * Drives the settings menu end to end in Robolectric. The app launches to Home, the settings icon
 * opens the menu, and each menu row is tapped to check the intent it starts. The helper click taps
 * a view and takes the next started activity from that screen's shadow. Taking it removes it from
 * the queue, so each row's check sees only the intent its own tap produced. The test ends by
 * showing that both the history icon and the back icon finish the menu.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import aistudio.aiheadshot.aiart.R;
import app.home.HomeActivity;
import app.language.LanguageActivity;
import app.preferences.PreferencesStoreImpl;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * Returns null when the tap started no activity.
     */
    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void settingsFromHomeOpenLanguageLinksStoreAndClose() {
        AppHost.app();
        // Raised before launching, as the other tests do for a returning user; the launch is then
        // expected to settle on Home.
        PreferencesStoreImpl.getInstance().incrementOpenAppCount();
        Activity home = AppHost.launch(Duration.ofSeconds(4));
        assertEquals(HomeActivity.class, home.getClass());
        home.findViewById(R.id.imgSettings).performClick();
        Activity menu = AppHost.follow(home, Duration.ofMillis(300));
        assertEquals(MenuActivity.class, menu.getClass());

        assertEquals(LanguageActivity.class.getName(),
                click(menu, R.id.llSettingLanguage).getComponent().getClassName());
        Intent policy = click(menu, R.id.llSettingPolicy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(menu.getString(R.string.policy_link), policy.getDataString());
        assertEquals(menu.getString(R.string.term_link), click(menu, R.id.llSettingTerms).getDataString());
        // The rate row opens the store page for this app's own package id.
        assertEquals("market://details?id=aistudio.aiheadshot.aiart",
                click(menu, R.id.llSettingRate).getDataString());

        menu.findViewById(R.id.imgHistory).performClick();
        assertTrue(menu.isFinishing());
        // The history tap already finished the first menu, so a fresh one is started from Home's
        // context to check the back icon.
        Activity again = AppHost.start(new Intent(home, MenuActivity.class));
        again.findViewById(R.id.imgBack).performClick();
        assertTrue(again.isFinishing());
    }
}
