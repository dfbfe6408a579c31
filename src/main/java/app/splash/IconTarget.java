package app.splash;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import ef.gh.model.CartoonAI;

import t6.c_2;

import u6.b_2;

class IconTarget extends c_2<Bitmap> {
    final IconPreloader iconPreloader;
    private final CartoonAI cartoonAI;

    IconTarget(IconPreloader iconPreloader, CartoonAI cartoonAI) {
        super();
        this.iconPreloader = iconPreloader;
        this.cartoonAI = cartoonAI;
    }

    @Override
    public void g(Drawable placeholder) {
    }

    @Override
    public void h(Bitmap bitmap, b_2<? super Bitmap> transition) {
        cartoonAI.setBitmap(bitmap);
    }

}
