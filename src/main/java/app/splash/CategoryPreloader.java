/*
 * Runnable that the splash screen starts on a new thread after it parses categories; it walks each
 * entry of the shared PhotoUtils.categoriesList.
 */
package app.splash;

import app.util.PhotoUtils;

import ef.gh.model.CategoriesAI;

class CategoryPreloader implements Runnable {
    final SplashActivity splashActivity;

    CategoryPreloader(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        for (CategoriesAI category : PhotoUtils.categoriesList) {
        }
    }
}
