/*
 * Captures the generic type ArrayList<CategoriesAI> in a TypeToken subclass, so Gson can turn the
 * categories JSON into a typed list.
 */
package app.splash;

import ef.gh.model.CategoriesAI;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class CategoryListToken extends TypeToken<ArrayList<CategoriesAI>> {
    final SplashActivity splashActivity;

    CategoryListToken(SplashActivity splashActivity) {
        super();
        this.splashActivity = splashActivity;
    }
}
