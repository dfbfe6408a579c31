// Part of the AdMob stand-in (outside code that can't be had here): the screen a full-screen ad covers
// the app with, a plain placeholder. It reports the ad shown, runs it for a moment, closes by itself and
// reports the ad dismissed once it has closed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import standins.FullScreenAd;

public final class AdActivity extends Activity {

    private FullScreenAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView placeholder = new TextView(this);
        placeholder.setText("Test Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        setContentView(placeholder);
        ad = FullScreenAd.showing;
        ad.onShown();
        // The ad here closes itself after 1000 ms; a real full-screen ad stays until the user
        // closes it.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ad.onWatched();
            finish();
        }, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            ad.onClosed();
        }
    }
}
