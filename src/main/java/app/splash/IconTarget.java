/*
 * Glide target bound to one CartoonAI. When the icon bitmap is ready, it is wrapped in a
 * ParcelableBitmap and stored on that style. Clearing the load does nothing, so a stored bitmap
 * stays on the model.
 */
package app.splash;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import ef.gh.model.CartoonAI;
import ef.gh.model.ParcelableBitmap;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

class IconTarget extends CustomTarget<Bitmap> {
    final IconPreloader iconPreloader;
    private final CartoonAI cartoonAI;

    IconTarget(IconPreloader iconPreloader, CartoonAI cartoonAI) {
        super();
        this.iconPreloader = iconPreloader;
        this.cartoonAI = cartoonAI;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        cartoonAI.setBitmap(new ParcelableBitmap(bitmap));
    }

}
