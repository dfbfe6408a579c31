/*
 * Opens Home with the configuration's styles and checks how the row adapter hands styles to each
 * category row. Row 0 is expected to hold 6 styles and row 2 to hold 2. Clicking see more on row 0
 * starts an activity whose intent carries that row's styles under "cartoonAIList" and its category
 * key under "categories". Row 2 must still show its own two styles afterwards, so the click must
 * not touch other rows' lists.
 */
package app.cartoon2;

import static app.home.HomeActivityTest.nextStarted;
import static app.home.HomeActivityTest.openHome;
import static org.junit.Assert.assertEquals;

import aistudio.aiheadshot.aiart.R;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.home.HomeActivity;
import app.home.HomeActivityTest;
import ef.gh.model.CartoonAI;

/** Category filtering on Home: each row holds its own category's styles, and see more hands on that row's list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListAdapterTest {

    @Before
    public void freshState() {
        // PhotoUtils keeps its style and category lists in statics that survive between tests;
        // without the reset the row counts would grow.
        HomeActivityTest.resetShared();
    }

    /**
     * Counts through the inner list's adapter rather than its on-screen children, so styles
     * scrolled out of view still count.
     */
    private static int rowItems(View row) {
        return ((RecyclerView) row.findViewById(R.id.rvHomeItemList)).getAdapter().getItemCount();
    }

    @Test
    public void seeMoreGivesThatRowsListAndLeavesTheOtherRowsAlone() {
        HomeActivity home = openHome();
        RecyclerView rows = home.findViewById(R.id.rvUIHome);
        assertEquals(6, rowItems(rows.getChildAt(0)));
        assertEquals(2, rowItems(rows.getChildAt(2)));

        rows.getChildAt(0).findViewById(R.id.btnSeeMore).performClick(); // "Headshot"
        Intent seeMore = nextStarted();
        List<String> names = new ArrayList<>();
        // The order of names must match the Headshot row's order exactly, as the joined string
        // below shows.
        for (CartoonAI style : seeMore.<CartoonAI>getParcelableArrayListExtra("cartoonAIList")) {
            names.add(style.getName());
        }
        assertEquals("[Studio Mono, Golden Hour, Cool Studio, Navy Suit, Yearbook, Grey Vest]", names.toString());
        assertEquals("headshot", seeMore.getStringExtra("categories"));
        assertEquals(2, rowItems(rows.getChildAt(2))); // the last bound row ("Retro") keeps its styles
    }
}
