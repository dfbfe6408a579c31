package app.splash;

import ef.gh.model.CategoriesAI;

import java.util.ArrayList;

import xe.a_2;

class CategoryListToken extends a_2<ArrayList<CategoriesAI>> {
    final SplashActivity splashActivity;

    CategoryListToken(SplashActivity splashActivity) {
        super();
        this.splashActivity = splashActivity;
    }
}
