/*
 * Gives every RecyclerView item equal left and right insets read from a dimension resource, so
 * neighbouring items end up twice that spacing apart.
 */
package app.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpaceItemDecoration(Context context, int dimenRes) {
        // getDimension returns pixels as a float, and the cast truncates.
        spacing = (int) context.getResources().getDimension(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
