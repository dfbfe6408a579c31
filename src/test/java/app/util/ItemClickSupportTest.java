/*
 * Builds a RecyclerView with three TextView rows and attaches ItemClickSupport before the list is
 * shown. It lets the main looper lay the rows out, and only then sets the item-click listener and
 * clicks the second row. This order covers rows created before any listener existed. The clicked
 * position is recorded through a one-element array.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemClickSupportTest {

    /** A listener set after the list has laid out its rows still gets the clicks on them. */
    @Test
    public void aListenerSetAfterLayoutGetsClicksOnTheShownRows() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to
                // create one.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Attached before setContentView, so the support is in place before any row is created.
        ItemClickSupport support = ItemClickSupport.attach(list);
        activity.setContentView(list);
        // Runs the pending main-looper work so the list lays out and rows 0 to 2 exist as
        // children.
        shadowOf(Looper.getMainLooper()).idle();
        // -1 means no click seen; a click writes the position delivered to the listener.
        int[] clicked = {-1};
        support.setOnItemClickListener((recyclerView, position, v) -> clicked[0] = position);
        // The list is not scrolled, so child 1 is the row at adapter position 1.
        list.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
    }
}
