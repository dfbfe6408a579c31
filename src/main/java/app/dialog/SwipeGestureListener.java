/*
 * Turns an Activity's touch stream into swipe codes and double-tap callbacks through a
 * GestureDetector that reports back to this class. Each event must be passed to handleTouch, which
 * feeds the detector and then, depending on touchMode, rewrites the event's action so that later
 * handling sees a cancel for detected gestures. Confirmed single taps are re-sent through the
 * Activity with a marker action, and handleTouch turns that marker into ACTION_UP when the event
 * comes back to it.
 */
package app.dialog;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public  class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public interface SwipeListener{
        // 1 up, 2 down, 3 left, 4 right
        void onSwipe(int style);
        void onDoubleTapped();
    }
    private Activity activity;
    private GestureDetector detector;
    private SwipeGestureListener.SwipeListener listener;
    private int minDistance = 100;
    private int maxOffset =350;
    private int minVelocity = 100;
    // 1 cancels every touch, 2 lets confirmed single taps through
    private int touchMode = 2;
    private boolean enabled = true;
    private boolean tapPending = false;


    public SwipeGestureListener(Activity activity, SwipeGestureListener.SwipeListener listener) {
        this.activity = activity;
        detector = new GestureDetector(activity, this);
        this.listener = listener;
    }
    public void handleTouch(MotionEvent event) {
        if (!enabled)
            return;

        // This is true when a callback reported the event as handled; onDoubleTapEvent always
        // returns true, so every event of a second tap is cancelled in mode 2.
        boolean gestureDetected = detector.onTouchEvent(event);

        if (touchMode == 1) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        } else if (touchMode == 2) {

            // -13 marks a single tap re-dispatched by onSingleTapConfirmed
            if (event.getAction() == -13) {
                event.setAction(MotionEvent.ACTION_UP);
            } else if (gestureDetected) {

                event.setAction(MotionEvent.ACTION_CANCEL);
            } else if (tapPending) {


                event.setAction(MotionEvent.ACTION_DOWN);
                tapPending = false;
            }
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.onDoubleTapped();

        return true;
    }
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {

        float xDistance = Math.abs(e1.getX() - e2.getX());
        float yDistance = Math.abs(e1.getY() - e2.getY());

        // Movement over 350 px on either axis rejects the fling: a dx of 400 returns false however
        // fast it is.
        if (xDistance > maxOffset || yDistance > maxOffset)
            return false;

        velocityX = Math.abs(velocityX);
        velocityY = Math.abs(velocityY);
        boolean result = false;

        // Horizontal is checked first: dx 200 and dy 150 at speed 500 on both axes yield only a
        // left or right code.
        if (velocityX > minVelocity && xDistance > minDistance) {
            if (e1.getX() > e2.getX())
                listener.onSwipe(3);
            else
                listener.onSwipe(4);

            result = true;
        } else if (velocityY > minVelocity && yDistance > minDistance) {
            if (e1.getY() > e2.getY())
                listener.onSwipe(1);
            else
                listener.onSwipe(2);

            result = true;
        }

        return result;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        if (touchMode == 2) {

            e.setAction(-13);
            activity.dispatchTouchEvent(e);
        }

        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        tapPending = true;

        return false;
    }
}
