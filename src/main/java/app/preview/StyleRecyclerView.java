/*
 * Only the two-argument constructor exists, the one used when inflating from XML, so the view
 * cannot be built from a Context alone.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The style list of the choose-style sheet; it behaves as a plain RecyclerView.
 */
public class StyleRecyclerView extends RecyclerView {

    public StyleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
