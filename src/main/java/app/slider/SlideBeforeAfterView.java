/*
 * Shows two images split by a vertical line, with the left image left of the line and the right
 * image right of it, and the line moves by touch or by animation. onMeasure and the drawable
 * setters pass each drawable and its level to BitmapCache.cacheBitmap. onDraw reads the bitmaps
 * back with getCachedBitmap and fits each into the rect that getCropRect returns. The pixel field
 * position drives every draw: onMeasure derives it from delimiterPercent, touches set both fields,
 * and animateSlide moves it frame by frame. Saved state keeps only the percent.
 */
package app.slider;

import aistudio.aiheadshot.aiart.R;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import app.util.BitmapCache;

public class SlideBeforeAfterView extends View {
    /**
     * Shared by every element in onDraw, which switches its color, style, width and path effect
     * per element. Each step sets what it needs rather than relying on an earlier step. onMeasure
     * also uses it to measure labels.
     */
    private Paint paint;

    /**
     * Pixel sizes taken from the measure specs; they bound the line and the clip and are the base
     * for the percent.
     */
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Taken from the first canvas onDraw sees and kept after that; passed to getCropRect rather
     * than the measured size.
     */
    private int canvasWidth, canvasHeight;
    /**
     * Line x in pixels; -1 until the first measure. onDraw pulls values outside 0..measuredWidth
     * back in.
     */
    private int position;
    /**
     * Share of the width from 0 to 100 and the only value saved and restored; defaults to 50.
     */
    private int delimiterPercent;

    /**
     * Set while a finger is down or moving; onDraw skips both paths while it is true.
     */
    private boolean touching;

    private Drawable leftDrawable;
    private Drawable rightDrawable;
    /**
     * Passed to BitmapCache with the drawable both when caching and when reading the bitmap back.
     */
    public int levelLeft;
    public int levelRight;

    private Bitmap arrowBitmap;

    private int lineColor;
    private int lineWidth;

    /**
     * Half-width in pixels of the grab zone around the line in DELIMITER mode.
     */
    private int touchTolerance;
    private DelimiterMode mode;

    private int margin;
    private String leftLabel;
    private String rightLabel;
    private int leftTextWidth;
    private int rightTextWidth;

    /**
     * Stays false until the final animation pass ends; it gates the arrow and is what isReady
     * reports.
     */
    private boolean arrowVisible;

    private boolean showPath;

    private boolean pathFill;
    private int pathWidth;
    private int pathColor;





    /**
     * Chosen by the sbav17_mode attribute, where 0, 1 and 2 map to these values in order.
     */
    public enum DelimiterMode {
        ALL, // drag and “click” mode
        DELIMITER, // only drag mode
        NONE // non-touch mode
    }

    /**
     * The defaults are set before readAttributes, so a view without attributes keeps ALL mode and
     * a line at 50 percent.
     */
    public SlideBeforeAfterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lockVibrate = false;
        mode = DelimiterMode.ALL;
        position = -1;
        delimiterPercent = 50;
        touching = false;
        init();
        readAttributes(attrs);
    }

    private int textColor;
    private float textSize;

    /**
     * onMeasure turns the percent into the pixel position; for example 30 on a 1000 px view gives
     * 300.
     */
    public void setDelimiterPosition(int percent) {
        this.delimiterPercent = percent;
        invalidate();
    }

    /**
     * Caches with the current levelLeft and measured size, which are zero before the first
     * measure; onMeasure caches again with the real size.
     */
    public void setDrawableLeft(Drawable drawable) {

        this.leftDrawable = drawable;
        BitmapCache.getInstance().cacheBitmap(leftDrawable, levelLeft, measuredWidth, measuredHeight);
        invalidate(); // Request a redraw
    }

    public void setDrawableRight(Drawable drawable) {
        this.rightDrawable = drawable;
        BitmapCache.getInstance().cacheBitmap(rightDrawable, levelRight, measuredWidth, measuredHeight);
        invalidate(); // Request a redraw
    }
    /**
     * Only stores the value, with no recache or redraw. setDrawableLeft and onMeasure pass it to
     * cacheBitmap, so set it before them.
     */
    public void setLevelLeft(int level){
        this.levelLeft=level;
    }
    public void setLevelRight(int level){
        this.levelRight=level;
    }

    /**
     * Drives the scale field, which onDraw applies to both images around their crop-rect centers.
     */
    private void animateScale(float fromScale, float toScale, long duration) {
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(fromScale, toScale);
        scaleAnimator.setDuration(duration);
        scaleAnimator.addUpdateListener(this::onScaleUpdate);
        scaleAnimator.start();
    }

    /**
     * Renders at 65 percent of the intrinsic size with integer truncation, so 48 x 48 gives 31 x
     * 31; used only for the arrow.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth()*65/100;
        int height = drawable.getIntrinsicHeight()*65/100;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // Helper methods to retrieve cached Bitmap
    private Bitmap getBitmapLeft() {
        // onDraw calls this several times per frame, and each call goes back to the cache with the
        // current levelLeft and leftDrawable.
        return BitmapCache.getInstance().getCachedBitmap(levelLeft, leftDrawable);
    }

    private Bitmap getBitmapRight() {
        return BitmapCache.getInstance().getCachedBitmap(levelRight, rightDrawable);
    }

    private void init() {
        setSaveEnabled(true);
        paint = new Paint();
        leftPath = new Path();
        rightPath = new Path();
        // Runs in every constructor, so each new view calls clearCache on the shared BitmapCache
        // instance.
        BitmapCache.getInstance().clearCache();
        // A 16 dp margin used in the label-space checks in onDraw.
        margin=BitmapCache.getInstance().dpToPx(getContext(),16);
    }

    private void readAttributes(AttributeSet attributeSet) {
        // With null attrs, arrowBitmap and cornerEffect stay null and the constructor defaults
        // remain.
        if (attributeSet == null) return;

        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.SlideBeforeAfterView, 0, 0);

        int mRadius;
        try {

            this.leftDrawable = ta.getDrawable(R.styleable.SlideBeforeAfterView_sbav11_leftDrawable);
            this.rightDrawable = ta.getDrawable(R.styleable.SlideBeforeAfterView_sbav12_rightDrawable);
            // When an attribute is absent, the colors default to -1 (opaque white), the line to 3
            // px and the touch tolerance to 20 px.
            this.lineColor=ta.getColor(R.styleable.SlideBeforeAfterView_sbav08_lineColor,-1);
            this.lineWidth= ta.getDimensionPixelSize
                    (R.styleable.SlideBeforeAfterView_sbav10_lineWidth, 3);
            this.touchTolerance=ta.getDimensionPixelSize(R.styleable.SlideBeforeAfterView_sbav09_touchTolerance,
                    20);
            this.pathColor =ta.getColor(R.styleable.SlideBeforeAfterView_sbav00_pathColor,-1);
            this.showPath =ta.getBoolean(R.styleable.SlideBeforeAfterView_sbav06_showPath,false);
            this.leftLabel=ta.getString(R.styleable.SlideBeforeAfterView_sbav13_leftLabel);
            this.rightLabel=ta.getString(R.styleable.SlideBeforeAfterView_sbav14_rightLabel);
            this.textColor=ta.getColor(R.styleable.SlideBeforeAfterView_sbav15_textColor,-1);
            this.textSize= ta.getDimensionPixelSize (R.styleable.SlideBeforeAfterView_sbav16_textSize,
                    getContext().getResources().getDimensionPixelSize(R.dimen.text_header));
            this.pathWidth=ta.getDimensionPixelSize(R.styleable.SlideBeforeAfterView_sbav05_pathWidth,5);
            this.pathFill=ta.getBoolean(R.styleable.SlideBeforeAfterView_sbav02_pathFill,true);
            mRadius=ta.getDimensionPixelSize(R.styleable.SlideBeforeAfterView_sbav01_pathRadius,0);

            // A value other than 0, 1 or 2 leaves the mode the constructor set.
            int index = ta.getInteger(R.styleable.SlideBeforeAfterView_sbav17_mode, 0);
            if (index == 0) {
                this.mode = DelimiterMode.ALL;
            } else if (index == 1) {
                this.mode = DelimiterMode.DELIMITER;
            }else if(index==2){
                this.mode = DelimiterMode.NONE;
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            ta.recycle();
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.cycle_arrow);
        if (drawable != null) {
            arrowBitmap = drawableToBitmap(drawable);
            System.out.println("imageBitmap" +arrowBitmap);
        }


        // The radius comes from sbav01_pathRadius (default 0) and rounds the corners of the paths
        // drawn in onDraw.
        cornerEffect = new CornerPathEffect(mRadius);

    }

    private boolean lockVibrate;

    private CornerPathEffect cornerEffect;

    /**
     * 1.0 at rest, rising to 1.05 at the turn of a two-pass slide.
     */
    float scale =1.0f;
    private void onScaleUpdate(ValueAnimator animation) {
        scale = (float) animation.getAnimatedValue();
        invalidate(); // This will trigger a redraw of the view
    }

    private void onPositionUpdate(boolean isDirectionLeftToRight, ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        setPosition(value, isDirectionLeftToRight);
    }

    /**
     * Example with width 1000 and value 250: left-to-right gives position 750, the other direction
     * gives 250.
     */
    private void setPosition(float value, boolean isDirectionLeftToRight) {
        if (isDirectionLeftToRight) {
            position = (int) (measuredWidth - value);
        } else {
            position = (int) value;
        }
        invalidate();
    }

    public boolean isReady() {
        return arrowVisible;
    }

    /**
     * With isDirectionLeftToRight true, the value runs from 0 to measuredWidth, so position falls
     * from measuredWidth to 0 while scale grows to 1.05. Its end starts a 1000 ms pass with false,
     * in which position rises from 0 to measuredWidth/2 and scale returns to 1.0. Only the false
     * pass shows the arrow, vibrates and calls onSlideEnd.
     */
    public void animateSlide(
            Integer duration,
            boolean isDirectionLeftToRight, AnimationCallback animationCallback
    ) {
        // isReady returns false for the whole run.
        arrowVisible=false;
        ValueAnimator sliderAnimate = ValueAnimator.ofFloat(0,
                isDirectionLeftToRight ? measuredWidth : measuredWidth / 2);
        sliderAnimate.setInterpolator(new LinearInterpolator());
        sliderAnimate.setDuration(duration);
        // Places the line at the start point at once, before the first animation frame.
        position = isDirectionLeftToRight ? measuredWidth : 0;
        sliderAnimate.addUpdateListener((animate) -> onPositionUpdate(isDirectionLeftToRight, animate));

        sliderAnimate.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // onSlideStart fires once for each pass, so a left-to-right slide reports it
                // twice.
                if (animationCallback != null) {
                    animationCallback.onSlideStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (isDirectionLeftToRight) {
                    animateScale(1.05f, 1.0f, 1000);
                    animateSlide(1000,false, animationCallback);
                }
                else{
                    arrowVisible = true;
                    // setLockVibrate(true) suppresses the 200 ms vibration at the end.
                    if(!lockVibrate)
                            vibrate(getContext(),200L);
                       if(animationCallback!= null)
                           animationCallback.onSlideEnd();
                    // Redraws so the arrow appears now that arrowVisible is set.
                    postInvalidate();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        if (isDirectionLeftToRight) {
            animateScale(1.0f, 1.05f, duration);
        }
        sliderAnimate.start();

    }


    /**
     * Does nothing if the service is absent or the device has no vibrator.
     */
    public void vibrate(Context context, long clickTime) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(clickTime, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /**
     * Start is reported once per pass; end is reported once, after the final pass.
     */
    public interface AnimationCallback {
        void onSlideStart();
        public void onSlideEnd();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * Reused every frame and reset before use, so onDraw creates no new matrices.
     */
    Matrix leftMatrix = new Matrix();
    Matrix rightMatrix = new Matrix();

    /**
     * Created in init and drawn with the path paint when showPath is set and no touch is active.
     */
    private Path leftPath, rightPath;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(canvasWidth==0) canvasWidth = canvas.getWidth();
        if(canvasHeight==0) canvasHeight = canvas.getHeight();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // The left image draws only while the line is right of the left edge. It fills its whole
        // crop rect, and the right image drawn later covers the part right of the line.
        if(position >0 && leftDrawable!=null && getBitmapLeft()!=null) {

            // Pulls a line past the right edge back to measuredWidth.
            if ((measuredWidth - position) < 0)
                position = measuredWidth;

            if (getBitmapLeft() != null && !getBitmapLeft().isRecycled()) {
                leftMatrix.reset(); // Reset the matrix before each frame
                Rect sourceRect = BitmapCache.getInstance().getCropRect(getBitmapLeft(), levelLeft, canvasWidth, canvasHeight);
                Rect targetRect = new Rect(0, 0, getBitmapLeft().getWidth(), getBitmapLeft().getHeight());
                // Maps the whole bitmap into the crop rect while keeping its aspect, centered.
                // postScale then zooms about the rect center; for example 1.05 enlarges the image
                // by 5 percent with the center fixed.
                leftMatrix.setRectToRect(new RectF(targetRect), new RectF(sourceRect), Matrix.ScaleToFit.CENTER);

                Rect cropRect = BitmapCache.getInstance().getCropRect(getBitmapLeft(), levelLeft, canvasWidth, canvasHeight);
                leftMatrix.postScale(scale, scale, cropRect.centerX(), cropRect.centerY());

                // Filtering is switched off again because the line and arrow share this paint.
                paint.setFilterBitmap(true);
                canvas.drawBitmap(getBitmapLeft(), leftMatrix, paint);
                paint.setFilterBitmap(false);
            }
        }


        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(position , 0,
               position , measuredHeight, paint);
        // The arrow is centered on the line at two thirds of the height. It is drawn before the
        // right image, which covers its right half.
        if(arrowBitmap!=null && arrowVisible){
            canvas.drawBitmap(arrowBitmap,position -arrowBitmap.getWidth()/2f,
                    measuredHeight*2/3f, paint);

        }

        if (showPath && !touching) {
            paint.setColor(this.pathColor);
            paint.setStyle(pathFill ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(pathWidth);
            paint.setPathEffect(cornerEffect);
            paint.setAntiAlias(true);
            canvas.drawPath(leftPath, paint);
            paint.setPathEffect(null);
        }

        // rightTextWidth holds the width measured from leftLabel. The check compares that width
        // plus two margins with the space left of the line; for example 32 + 32 + 100 < 200
        // passes.
        if (margin*2+rightTextWidth < position && leftLabel != null) {
            paint.setColor(this.textColor);
            paint.setStyle(Paint.Style.FILL);
        }

        // The right image draws only while the line is left of the right edge; a negative position
        // is raised to 0.
        if ((measuredWidth - position) >0 && rightDrawable!=null && getBitmapRight()!=null) {
            if(position<0) position=0;
            // The clip starts half a line width right of the line so the line stays visible. There
            // is no save or restore, so this clip also applies to the right path, the label check
            // and the second arrow.
            canvas.clipRect(position +lineWidth/2, 0, measuredWidth, measuredHeight);
            if(getBitmapRight()!=null && !getBitmapRight().isRecycled()) {
                rightMatrix.reset(); // Reset the matrix before each frame
                Rect sourceRect = BitmapCache.getInstance().getCropRect(getBitmapRight(), levelRight, canvasWidth, canvasHeight);
                Rect targetRect = new Rect(0, 0, getBitmapRight().getWidth(), getBitmapRight().getHeight());
                rightMatrix.setRectToRect(new RectF(targetRect), new RectF(sourceRect), Matrix.ScaleToFit.CENTER);

                Rect cropRect = BitmapCache.getInstance().getCropRect(getBitmapRight(), levelRight, canvasWidth, canvasHeight);
                rightMatrix.postScale(scale, scale, cropRect.centerX(), cropRect.centerY());

                paint.setFilterBitmap(true);
                canvas.drawBitmap(getBitmapRight(), rightMatrix, paint);
                paint.setFilterBitmap(false);
            }
        }

        // The right path is drawn after the clip, so it shows only right of the line.
        if (showPath && !touching) {
            paint.setColor(this.pathColor);
            paint.setStyle(pathFill ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(pathWidth);
            paint.setPathEffect(cornerEffect);
            paint.setAntiAlias(true);
            canvas.drawPath(rightPath, paint);
            paint.setPathEffect(null);
        }



        // leftTextWidth holds the width measured from rightLabel; the check compares it plus two
        // margins with the space right of the line.
        if (margin*2+leftTextWidth < measuredWidth-position && rightLabel != null) {
            paint.setColor(this.textColor);
            paint.setStyle(Paint.Style.FILL);

        }

        // Drawing the arrow again inside the clip puts its right half over the right image;
        // together with the first draw, the whole arrow shows.
        if(arrowBitmap!=null && arrowVisible){
            canvas.drawBitmap(arrowBitmap,position -arrowBitmap.getWidth()/2f,
                    measuredHeight*2/3f, paint);

        }


    }

    /**
     * Reused in onMeasure for label bounds, so measuring allocates nothing.
     */
    private final Rect textBounds = new Rect();
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the spec mode, so wrap_content gets the full available
        // size.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Every measure pass resets position from the percent, for example 50 percent of 1080
        // gives 540. This replaces any touch or animation position whenever layout runs again.
        position = delimiterPercent * measuredWidth / 100;

        if(leftDrawable!=null){
            BitmapCache.getInstance().cacheBitmap(leftDrawable, levelLeft, measuredWidth, measuredHeight);
        }

        if(rightDrawable!=null){
              BitmapCache.getInstance().cacheBitmap(rightDrawable, levelRight, measuredWidth, measuredHeight);
        }
        // The size must be set before getTextBounds for the label widths to match.
        paint.setTextSize(textSize);

        if(rightLabel!=null) {
            paint.getTextBounds(rightLabel, 0, rightLabel.length(), textBounds);
            leftTextWidth = textBounds.width();
        }


        if(leftLabel!=null) {
            paint.getTextBounds(leftLabel, 0, leftLabel.length(), textBounds);
            rightTextWidth = textBounds.width();
        }

        setMeasuredDimension(measuredWidth, measuredHeight);


    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State that is not a Bundle goes straight to super; the restored percent becomes a
        // position at the next measure.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            delimiterPercent = bundle.getInt("value");
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        // Saved under the same "value" key that onRestoreInstanceState reads back.
        bundle.putInt("value", delimiterPercent);
        return bundle;
    }

    public void setLockVibrate(boolean lock){
        this.lockVibrate = lock;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false consumes nothing, so the events go to other views.
        if (mode == DelimiterMode.NONE) return false;

        final float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN :
                // In DELIMITER mode a down must land within touchTolerance of the line; position
                // 540 with tolerance 20 accepts x from 520 to 560. Otherwise super handles the
                // event and the line stays where it is.
                if (mode == DelimiterMode.DELIMITER) {
                    if (x > (position + touchTolerance) ||
                            x < (position - touchTolerance)){

                        return super.onTouchEvent(event);}

                        // Stops a scrolling parent from taking over the drag. ALL mode skips this
                        // call, so a parent may still intercept there.
                        getParent().requestDisallowInterceptTouchEvent(true);

                }
                // In ALL mode any down moves the line straight to the finger.
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
        }

        // Every handled event, including up and cancel, moves the line to x.
        position = (int) x;

        // The integer division truncates, so x 541 on 1080 gives 50. A finger outside the view can
        // give a value below 0 or above 100.
        delimiterPercent = 100 * position / measuredWidth;
        invalidate();

        return true;
    }
}
