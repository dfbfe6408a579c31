/*
 * Runs on a worker thread after styles are parsed. For each style in PhotoUtils.cartoonList it
 * asks Glide for the icon as a Bitmap, giving each style its own IconTarget so every result lands
 * on its own item.
 */
package app.splash;

import app.util.PhotoUtils;

import com.bumptech.glide.Glide;

import ef.gh.model.CartoonAI;

class IconPreloader implements Runnable {
    final SplashActivity splashActivity;

    IconPreloader(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        for (CartoonAI cartoon : PhotoUtils.cartoonList) {
            Glide.with(splashActivity)
                    .asBitmap()
                    .load(cartoon.getIcon())
                    .into(new IconTarget(this, cartoon));
        }
    }
}
