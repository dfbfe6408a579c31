// Stand-in for CameraX's PreviewView (outside code that can't be had here): shows the stand-in
// camera's frame (a gradient) once a preview asks it for a surface.
package androidx.camera.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        // The provider never supplies a surface; it ignores the request and only paints a fixed
        // background.
        return request -> setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{0xFF4665A0, 0xFF9E8F8C, 0xFFE6C864}));
    }
}
