package app.splash;

import ef.gh.model.CartoonAI;

import java.util.ArrayList;

import xe.a_2;

class CartoonAiListToken extends a_2<ArrayList<CartoonAI>> {
    final SplashActivity splashActivity;

    CartoonAiListToken(SplashActivity splashActivity) {
        super();
        this.splashActivity = splashActivity;
    }
}
