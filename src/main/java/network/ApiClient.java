/*
 * Creates a fresh Retrofit CartoonService on each call, with Gson conversion of bodies.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import app.gson.GsonConverterFactory;

import retrofit2.Retrofit;

/**
 * Builds the service on every call from the current baseUrl, because callers switch baseUrl
 * between calls.
 */
public class ApiClient {
    /**
     * Must be set before getService; Retrofit rejects a null value, and a base URL with a path
     * must end in a slash.
     */
    public static String baseUrl;

    public static CartoonService getService(String kind) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, where the view model sets its LiveData.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
        return retrofit.create(CartoonService.class);
    }
}
