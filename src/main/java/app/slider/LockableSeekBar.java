package app.slider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

@SuppressLint("AppCompatCustomView")
public class LockableSeekBar extends SeekBar {

    public LockableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean lockTouch = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The lock and the distance apply to a touch's start; a drag the bar took gets all its
        // moves and its release.
        if(event.getActionMasked() != MotionEvent.ACTION_DOWN) return super.dispatchTouchEvent(event);
        if(lockTouch) return false;
        int thumbLeft = getThumb().getBounds().left;
        int thumbRight = getThumb().getBounds().right;
        int thumbWidth = getThumb().getBounds().width();
        // Only touches that start within two thumb widths of the thumb reach the bar. For example,
        // a thumb at 100..140 accepts x 20..220.
        return event.getX() >= thumbLeft - (thumbWidth*2)&& event.getX() <= thumbRight + (thumbWidth*2)  ? super.dispatchTouchEvent(event):false;
    }
}
