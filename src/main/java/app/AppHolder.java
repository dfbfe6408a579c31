/*
 * Keeps the Application instance in a static field and initialises the preference store in
 * onCreate.
 */
package app;

import android.app.Application;

import app.preferences.PreferencesStoreImpl;

/**
 * The application: keeps the running instance and sets up the preference store before any screen
 * starts.
 */
public class AppHolder extends Application {
    private static AppHolder instance;

    public static Application getApp() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getApp returns null until this line has run.
        instance = this;
        PreferencesStoreImpl.init(this);
    }
}
