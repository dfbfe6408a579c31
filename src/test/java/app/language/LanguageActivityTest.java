/*
 * Takes a returning user with no stored language from Home through Menu to the language screen.
 * Picking French and confirming stores "fr" and leads to a Home whose configuration and strings
 * are French. Confirming without picking stores nothing and closes the screen. The default Locale
 * and stored language are restored after each test, since applying a language can change the
 * process default.
 */
package app.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Locale;

import aistudio.aiheadshot.aiart.R;
import app.home.HomeActivity;
import app.menu.MenuActivity;
import app.preferences.PreferencesStoreImpl;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    /**
     * Captured when the test instance is built, before anything changes the default, and restored
     * in restoreLanguage.
     */
    private final Locale before = Locale.getDefault();

    @Before
    public void returningUserWithoutLanguage() {
        AppHost.app();
        // Clears any language choice, and the increment makes the launch count as a returning
        // user's.
        PreferencesStoreImpl.getInstance().setLanguage("");
        PreferencesStoreImpl.getInstance().incrementOpenAppCount();
    }

    @After
    public void restoreLanguage() {
        PreferencesStoreImpl.getInstance().setLanguage("");
        Locale.setDefault(before);
    }

    private static Activity languageScreenFromHome() {
        // Launch is expected to reach Home, whose settings icon opens Menu.
        Activity home = AppHost.launch(Duration.ofSeconds(4));
        home.findViewById(R.id.imgSettings).performClick();
        Activity menu = AppHost.follow(home, Duration.ofMillis(300));
        assertEquals(MenuActivity.class, menu.getClass());
        menu.findViewById(R.id.llSettingLanguage).performClick();
        return AppHost.follow(menu, Duration.ofMillis(300));
    }

    @Test
    public void chosenLanguageIsStoredAndAppliedToTheNextScreen() {
        Activity language = languageScreenFromHome();
        RecyclerView list = language.findViewById(R.id.rvLanguage);
        assertEquals(6, list.getAdapter().getItemCount());
        // Item 4 may not be laid out until scrolled to and given time; without that,
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(4);
        AppHost.follow(language, Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(4).itemView.performClick(); // French
        language.findViewById(R.id.btnChooseLanguage).performClick();
        assertEquals("fr", PreferencesStoreImpl.getInstance().getLanguage());

        Activity next = AppHost.follow(language, Duration.ofMillis(500));
        assertEquals(HomeActivity.class, next.getClass());
        // The new activity's own configuration carries the locale, and the French label for the
        // home tab shows the French resources were loaded.
        assertEquals("fr", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Accueil", ((TextView) next.findViewById(R.id.tvMenuHome)).getText().toString());
    }

    @Test
    public void confirmingWithoutAChoiceStoresNothingAndCloses() {
        Activity language = languageScreenFromHome();
        language.findViewById(R.id.btnChooseLanguage).performClick();
        // Nothing was chosen, so the store reports no language at all.
        assertNull(PreferencesStoreImpl.getInstance().getLanguage());
        assertTrue(language.isFinishing());
    }
}
