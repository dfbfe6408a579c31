/*
 * Captures the generic type ArrayList<CartoonAI> in a TypeToken subclass, so Gson can turn the
 * styles JSON into a typed list.
 */
package app.splash;

import ef.gh.model.CartoonAI;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class CartoonAiListToken extends TypeToken<ArrayList<CartoonAI>> {
    final SplashActivity splashActivity;

    CartoonAiListToken(SplashActivity splashActivity) {
        super();
        this.splashActivity = splashActivity;
    }
}
