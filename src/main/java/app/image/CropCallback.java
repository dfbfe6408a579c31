/*
 * Listener for crop changes: a scale with an x offset, or new bounds.
 */
package app.image;

import android.graphics.RectF;

public interface CropCallback {
    void onScaled(float scale, float xOffset);

    void onBoundsChanged(final RectF newRect);
}
