/*
 * Follows see more on Home's Art row into CategoryActivity and checks its grid and category tabs.
 * The grid starts filtered to the row's category, and tapping a style starts LibraryActivity with
 * that style in the "style" extra. Tapping another tab refilters the same grid view in place, and
 * the premium button opens PremiumActivity. The helpers come from HomeActivityTest and share its
 * reset of static state.
 */
package app.category;

import static app.home.HomeActivityTest.nextStarted;
import static app.home.HomeActivityTest.openHome;
import static app.home.HomeActivityTest.styleOf;
import static app.home.HomeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aistudio.aiheadshot.aiart.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.home.HomeActivity;
import app.home.HomeActivityTest;
import app.premium.PremiumActivity;
import gallery.LibraryActivity;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Before
    public void freshState() {
        HomeActivityTest.resetShared();
    }

    @Test
    public void seeMoreShowsTheRowsStylesAndTabsRefilterTheGrid() {
        HomeActivity home = openHome();
        RecyclerView rows = home.findViewById(R.id.rvUIHome);
        rows.getChildAt(1).findViewById(R.id.btnSeeMore).performClick(); // the "Art" row
        // follow advances simulated time by 300 ms and returns the activity that home started.
        Activity category = AppHost.follow(home, Duration.ofMillis(300));
        assertEquals(CategoryActivity.class, category.getClass());
        View grid = category.findViewById(R.id.rvCartoonStyle);
        // texts returns the grid's visible texts in order, so the grid holds only the Art styles,
        // in this order.
        assertEquals("[Pop Poster, Pencil Sketch]", AppHost.texts(grid).toString());
        assertTrue(AppHost.texts(category.findViewById(R.id.rvCategories)).containsAll(List.of("Headshot", "Art", "Retro")));

        // tap climbs from the text to the nearest clickable parent, so the tile's own listener
        // fires.
        tap(grid, "Pencil Sketch");
        Intent library = nextStarted();
        assertEquals(LibraryActivity.class.getName(), library.getComponent().getClassName());
        assertEquals("Pencil Sketch", styleOf(library));

        // The grid reference taken earlier stays valid: the tab switch refilters this same view,
        // not a new one.
        tap(category.findViewById(R.id.rvCategories), "Retro");
        assertEquals("[Classic Sepia, Vintage Film]", AppHost.texts(grid).toString());
        tap(grid, "Vintage Film");
        assertEquals("Vintage Film", styleOf(nextStarted()));

        category.findViewById(R.id.btnPremium).performClick();
        assertEquals(PremiumActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
