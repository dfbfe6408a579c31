// Stand-in for CropImageView of Android-Image-Cropper 2.x (com.theartofdev.edmodo.cropper), outside code
// that can't be had here. A small working cropper: it shows a bitmap with a movable, resizable crop
// window (rectangle or oval, optionally locked to a ratio) and crops the bitmap under that window.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import aistudio.aiheadshot.aiart.R;

public class CropImageView extends FrameLayout {

    public enum CropShape {RECTANGLE, OVAL}

    public enum ScaleType {FIT_CENTER}

    public enum Guidelines {ON_TOUCH}

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnGetCroppedImageCompleteListener {
        void onGetCroppedImageComplete(CropImageView view, Bitmap bitmap, Exception error);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ProgressBar progressBar;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private Bitmap bitmap;
    /** The crop window in bitmap pixels. */
    private final RectF crop = new RectF();
    private CropShape cropShape;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;
    private boolean showCropOverlay = true;
    private boolean showProgressBar = true;
    private boolean autoZoomEnabled = true;
    private int maxZoom = 4;
    private OnSetImageUriCompleteListener setImageUriCompleteListener;
    private OnGetCroppedImageCompleteListener getCroppedImageCompleteListener;

    // Touch state: which edges follow the finger, or the whole window when moving.
    private boolean touching;
    private boolean moving;
    private boolean dragLeft;
    private boolean dragTop;
    private boolean dragRight;
    private boolean dragBottom;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        // Only cropShape is read from XML; the real view also reads guidelines, aspect ratio,
        // scale type and more.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CropImageView);
        cropShape = a.getInt(R.styleable.CropImageView_cropShape, 0) == 1 ? CropShape.OVAL : CropShape.RECTANGLE;
        a.recycle();
        dimPaint.setColor(0x99000000);
        dimPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        guidePaint.setColor(0x99FFFFFF);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(density);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        invalidate();
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public Guidelines getGuidelines() {
        return guidelines;
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public Pair<Integer, Integer> getAspectRatio() {
        return new Pair<>(aspectRatioX, aspectRatioY);
    }

    /** A ratio part of 0 or less leaves the window free even when the ratio is fixed. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        // This neither fixes the ratio nor rejects parts of 0 or less; the real setAspectRatio
        // throws on those and also turns the fixed ratio on.
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        if (fixedAspectRatio) {
            resetCropWindow();
        }
    }

    public boolean isFixedAspectRatio() {
        return fixedAspectRatio;
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        if (fixedAspectRatio) {
            resetCropWindow();
        }
    }

    public boolean isShowCropOverlay() {
        return showCropOverlay;
    }

    public void setShowCropOverlay(boolean showCropOverlay) {
        this.showCropOverlay = showCropOverlay;
        invalidate();
    }

    public boolean isShowProgressBar() {
        return showProgressBar;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
        if (!showProgressBar) {
            progressBar.setVisibility(GONE);
        }
    }

    public boolean isAutoZoomEnabled() {
        return autoZoomEnabled;
    }

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        // Stored but never used: this view never zooms, while the real one zooms into a small crop
        // window up to maxZoom.
        this.autoZoomEnabled = autoZoomEnabled;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropWindow();
    }

    /** The crop window in bitmap pixels, or null when no image is set. */
    public Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = new Rect();
        crop.round(rect);
        return rect;
    }

    public void setCropRect(Rect rect) {
        if (bitmap == null) {
            return;
        }
        if (rect == null) {
            resetCropWindow();
            return;
        }
        crop.set(rect);
        if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            resetCropWindow();
        }
        invalidate();
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        // Only stored: this view has no setImageUriAsync, so the listener is never called.
        setImageUriCompleteListener = listener;
    }

    public void setOnGetCroppedImageCompleteListener(OnGetCroppedImageCompleteListener listener) {
        getCroppedImageCompleteListener = listener;
    }

    /** Crops the bitmap under the window and hands the result to the listener from the main looper. */
    public void getCroppedImageAsync() {
        if (showProgressBar) {
            progressBar.setVisibility(VISIBLE);
        }
        // The crop runs on the main thread here; the real view crops on a background task and only
        // reports on the main thread.
        mainHandler.post(() -> {
            Bitmap cropped = null;
            Exception error = null;
            try {
                if (bitmap == null) {
                    throw new IllegalStateException("No image to crop");
                }
                Rect rect = getCropRect();
                int left = Math.max(0, Math.min(rect.left, bitmap.getWidth() - 1));
                int top = Math.max(0, Math.min(rect.top, bitmap.getHeight() - 1));
                int width = Math.max(1, Math.min(rect.width(), bitmap.getWidth() - left));
                int height = Math.max(1, Math.min(rect.height(), bitmap.getHeight() - top));
                cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
            } catch (Exception e) {
                error = e;
            }
            progressBar.setVisibility(GONE);
            if (getCroppedImageCompleteListener != null) {
                getCroppedImageCompleteListener.onGetCroppedImageComplete(this, cropped, error);
            }
        });
    }

    private boolean hasRatio() {
        return fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0;
    }

    /** The whole image, or the largest centred window of the fixed ratio. */
    private void resetCropWindow() {
        if (bitmap != null) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            if (hasRatio()) {
                float ratio = (float) aspectRatioX / aspectRatioY;
                if (w / h > ratio) {
                    w = h * ratio;
                } else {
                    h = w / ratio;
                }
            }
            float left = (bitmap.getWidth() - w) / 2;
            float top = (bitmap.getHeight() - h) / 2;
            crop.set(left, top, left + w, top + h);
        }
        invalidate();
    }

    /** Bitmap-to-view matrix: the bitmap fitted to the view and centred. */
    private Matrix imageMatrix() {
        float vw = getWidth();
        float vh = getHeight();
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float scale = Math.min(vw / bw, vh / bh);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((vw - bw * scale) / 2, (vh - bh * scale) / 2);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Matrix matrix = imageMatrix();
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!showCropOverlay) {
            return;
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        RectF window = new RectF(crop);
        matrix.mapRect(window);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(image, Path.Direction.CW);
        if (cropShape == CropShape.OVAL) {
            outside.addOval(window, Path.Direction.CW);
            canvas.drawPath(outside, dimPaint);
            canvas.drawOval(window, borderPaint);
        } else {
            outside.addRect(window, Path.Direction.CW);
            canvas.drawPath(outside, dimPaint);
            canvas.drawRect(window, borderPaint);
        }
        if (guidelines == Guidelines.ON_TOUCH && touching) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, guidePaint);
                canvas.drawLine(window.left, y, window.right, y, guidePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        Matrix matrix = imageMatrix();
        float scale = matrix.mapRadius(1f);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF window = new RectF(crop);
                matrix.mapRect(window);
                float radius = 24 * density;
                boolean inX = x > window.left - radius && x < window.right + radius;
                boolean inY = y > window.top - radius && y < window.bottom + radius;
                float toLeft = Math.abs(x - window.left);
                float toRight = Math.abs(x - window.right);
                float toTop = Math.abs(y - window.top);
                float toBottom = Math.abs(y - window.bottom);
                dragLeft = inY && toLeft < radius && toLeft <= toRight;
                dragRight = inY && !dragLeft && toRight < radius;
                dragTop = inX && toTop < radius && toTop <= toBottom;
                dragBottom = inX && !dragTop && toBottom < radius;
                moving = !dragLeft && !dragRight && !dragTop && !dragBottom && window.contains(x, y);
                touching = moving || dragLeft || dragRight || dragTop || dragBottom;
                if (!touching) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (moving) {
                    move((x - lastX) / scale, (y - lastY) / scale);
                } else if (touching) {
                    resize((x - lastX) / scale, (y - lastY) / scale, 40 * density / scale);
                }
                break;
            default:
                touching = false;
                moving = false;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private void move(float dx, float dy) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        dx = Math.max(-crop.left, Math.min(dx, w - crop.right));
        dy = Math.max(-crop.top, Math.min(dy, h - crop.bottom));
        crop.offset(dx, dy);
    }

    private void resize(float dx, float dy, float minSize) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        minSize = Math.min(minSize, Math.min(w, h));
        RectF r = new RectF(crop);
        if (dragLeft) {
            r.left = Math.max(0, Math.min(r.left + dx, r.right - minSize));
        }
        if (dragRight) {
            r.right = Math.min(w, Math.max(r.right + dx, r.left + minSize));
        }
        if (dragTop) {
            r.top = Math.max(0, Math.min(r.top + dy, r.bottom - minSize));
        }
        if (dragBottom) {
            r.bottom = Math.min(h, Math.max(r.bottom + dy, r.top + minSize));
        }
        if (hasRatio()) {
            // The corner opposite the dragged edges stays put; the other side follows the ratio.
            float ratio = (float) aspectRatioX / aspectRatioY;
            float newW = dragLeft || dragRight ? r.width() : r.height() * ratio;
            float newH = newW / ratio;
            float anchorX = dragLeft ? crop.right : crop.left;
            float anchorY = dragTop ? crop.bottom : crop.top;
            float roomX = dragLeft ? anchorX : w - anchorX;
            float roomY = dragTop ? anchorY : h - anchorY;
            float fit = Math.min(1f, Math.min(roomX / newW, roomY / newH));
            newW *= fit;
            newH *= fit;
            float left = dragLeft ? anchorX - newW : anchorX;
            float top = dragTop ? anchorY - newH : anchorY;
            r.set(left, top, left + newW, top + newH);
        }
        crop.set(r);
    }
}
