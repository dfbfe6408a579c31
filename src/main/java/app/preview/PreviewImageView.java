/*
 * A FrameLayout that inflates its own layout and drives a SlideBeforeAfterView. setImageSource
 * takes each side as a ready Bitmap or as something Glide can load. A loaded bitmap arrives in a
 * SideTarget, which checks that it is still the latest target for its side before handing the
 * bitmap to showSide. showSide empties the shared BitmapCache and sets the drawable on the
 * matching side. The two buttons forward taps to an optional listener.
 */
package app.preview;

import aistudio.aiheadshot.aiart.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util.BitmapCache;

/**
 * Before/after compare view: the before image on the left of the slider line, the after image on
 * the right, with a back button and a regenerate button over it.
 */
public class PreviewImageView extends FrameLayout {

    /**
     * Implemented by the hosting screen. Both calls come from the buttons, and nothing fires while
     * no listener is set.
     */
    public interface OnClickViewListener {
        void onBackClick();

        void onAdClick();
    }

    // BitmapCache keys of the two sides. Negative, so they never meet the keys of the onboarding
    // sliders (10 * id and 10 * id + 1).
    private static final int LEVEL_BEFORE = -2;
    private static final int LEVEL_AFTER = -1;

    private final app.slider.SlideBeforeAfterView compareView;
    private final ImageView btnBack;
    private final ImageView btnRegen;
    private OnClickViewListener onClickViewListener;
    // The latest load of each side; a result from an older load is dropped.
    private SideTarget beforeTarget;
    private SideTarget afterTarget;

    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_preview_image_view, this, true);
        compareView = findViewById(R.id.sbavCompare);
        btnBack = findViewById(R.id.btnPreviewBack);
        btnRegen = findViewById(R.id.btnPreviewRegen);
        compareView.setLevelLeft(LEVEL_BEFORE);
        compareView.setLevelRight(LEVEL_AFTER);
        btnBack.setOnClickListener(v -> {
            if (onClickViewListener != null) {
                onClickViewListener.onBackClick();
            }
        });
        btnRegen.setOnClickListener(v -> {
            if (onClickViewListener != null) {
                // The regenerate button reports through onAdClick.
                onClickViewListener.onAdClick();
            }
        });
    }

    /**
     * Shows before and after. A given Bitmap is used as it is; otherwise its path or URL is loaded
     * with Glide, at width x height when both are known. source only names the calling screen.
     */
    public void setImageSource(String before, String after, Bitmap beforeBmp, Bitmap afterBmp,
                               String source, int width, int height) {
        // A side given as a Bitmap gets a null target, so a Glide load still running for that side
        // from an earlier call is no longer current and its result is dropped.
        beforeTarget = beforeBmp != null ? null : newTarget(true, width, height);
        afterTarget = afterBmp != null ? null : newTarget(false, width, height);
        // The targets are current before loading starts: Glide may deliver a cached image at once.
        if (beforeBmp != null) {
            showSide(true, beforeBmp);
        } else {
            Glide.with(this).asBitmap().load(before).into(beforeTarget);
        }
        if (afterBmp != null) {
            showSide(false, afterBmp);
        } else {
            Glide.with(this).asBitmap().load(after).into(afterTarget);
        }
    }

    /**
     * The back and regenerate buttons show only while changing the photo is enabled.
     */
    public void setEnableChangePhoto(boolean enable) {
        int visibility = enable ? View.VISIBLE : View.GONE;
        // GONE rather than INVISIBLE, so the hidden buttons take no space in the layout.
        btnBack.setVisibility(visibility);
        btnRegen.setVisibility(visibility);
    }

    public void setOnClickViewListener(OnClickViewListener listener) {
        this.onClickViewListener = listener;
    }

    private SideTarget newTarget(boolean before, int width, int height) {
        // Either dimension at 0 or below selects the unsized target. For example, 1080 by 0 still
        // loads the image at full size.
        return width > 0 && height > 0 ? new SideTarget(before, width, height) : new SideTarget(before);
    }

    private void showSide(boolean before, Bitmap bitmap) {
        // BitmapCache keeps the first bitmap stored under a key, so it is emptied before a side
        // changes; every slider re-caches its own drawables on its next draw.
        BitmapCache.getInstance().clearCache();
        // A new drawable is made each time, built with the view's resources so the bitmap gets the
        // display's density.
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        if (before) {
            compareView.setDrawableLeft(drawable);
        } else {
            compareView.setDrawableRight(drawable);
        }
    }

    private class SideTarget extends CustomTarget<Bitmap> {
        private final boolean before;

        /**
         * With no size given, CustomTarget's default asks Glide for the image's original size.
         */
        SideTarget(boolean before) {
            this.before = before;
        }

        SideTarget(boolean before, int width, int height) {
            super(width, height);
            this.before = before;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            // An identity check against the current field. If setImageSource ran again after this
            // load began, the field holds a newer target or null, and this bitmap is dropped.
            if (this == (before ? beforeTarget : afterTarget)) {
                showSide(before, resource);
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    }
}
