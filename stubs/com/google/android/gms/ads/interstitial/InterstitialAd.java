// Stand-in for Google Mobile Ads' InterstitialAd (outside code that can't be had here). A load
// succeeds asynchronously; show() shows it over the activity (see FullScreenAd).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import standins.FullScreenAd;

public final class InterstitialAd extends FullScreenAd {

    private InterstitialAd() {
    }

    /**
     * Every load succeeds here, whatever the ad unit ID and request; Google Mobile Ads can report
     * a failed load instead.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        present(activity, () -> { });
    }
}
