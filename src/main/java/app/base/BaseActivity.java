/*
 * Base activity that keeps the window in immersive fullscreen, applies a language saved in
 * preferences before the activity's context is attached, and listens for connectivity broadcasts
 * while the activity exists. The receiver is created and registered in onCreate and unregistered
 * in onDestroy. Finishing the activity and opening the premium screen both play fixed slide
 * animations.
 */
package app.base;

import aistudio.aiheadshot.aiart.R;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.preferences.PreferencesStoreImpl;
import app.premium.PremiumActivity;
import network.ConnectivityReceiver;

public class BaseActivity extends AppCompatActivity {

    /**
     * The same instance is registered in onCreate and unregistered in onDestroy, so it must not be
     * replaced in between.
     */
    private ConnectivityReceiver connectivityReceiver;

    /**
     * LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar.
     * IMMERSIVE_STICKY makes bars revealed by a swipe hide again on their own.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void setupImmersiveMode() {
        hideSystemUi();
        // The system can clear these flags, for example when the user reveals the bars, so the
        // listener sets them again on every visibility change.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> hideSystemUi());
    }

    /**
     * A null or empty saved language returns the base context unchanged. Otherwise, a value such
     * as "fr" becomes new Locale("fr"), which is also set as the process-wide default.
     */
    private Context applySavedLocale(Context baseContext) {
        final String language = PreferencesStoreImpl.getInstance().getLanguage();
        if (language == null || language.isEmpty()) {
            return baseContext;
        }
        final Locale locale = new Locale(language);
        Locale.setDefault(locale);
        return createLocaleContext(baseContext, locale);
    }


    @TargetApi(Build.VERSION_CODES.N_MR1)
    private Context createLocaleContext(Context baseContext, Locale locale) {
        // Copies the current configuration so that only the locale differs in the context that is
        // returned.
        final Configuration configuration = new Configuration(baseContext.getResources()
                .getConfiguration());
        configuration.setLocale(locale);
        return baseContext.createConfigurationContext(configuration);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so every resource this activity loads later
        // resolves in the saved language.
        super.attachBaseContext(applySavedLocale(newBase));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_nothing, R.anim.slide_out_right);
    }

    /**
     * Calls super.finish directly, which bypasses the overridden finish, so the exit transition is
     * set here as well. When isDelay is true, finishing waits 500 ms on a Handler bound to the
     * calling thread's looper.
     */
    public void finishWithAnimation(boolean isDelay) {
        if (!isDelay) {
            super.finish();
            overridePendingTransition(R.anim.slide_nothing, R.anim.slide_out_right);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseActivity.super.finish();
                    overridePendingTransition(R.anim.slide_nothing, R.anim.slide_out_right);
                }
            }, 500);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupImmersiveMode();
        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after dialogs or other windows, and fullscreen may have been lost in the
        // meantime.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    /**
     * Adds the "from" extra only when it is non-null. The premium screen slides up while this
     * screen stays still.
     */
    public void openPremium(String from) {
        Intent intent = new Intent(this, PremiumActivity.class);
        if (from != null) {
            intent.putExtra("from", from);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_nothing);
    }


}
