// Stand-in for Google Mobile Ads' NativeAd (outside code that can't be had here). Its one
// impression is paid as soon as a paid-event listener is attached (the ad is shown once loaded).
package com.google.android.gms.ads.nativead;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class NativeAd {

    private boolean paid;

    /**
     * This is always "Test Ad" here; Google Mobile Ads returns the loaded ad's own headline.
     */
    public String getHeadline() {
        return "Test Ad";
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        if (listener != null && !paid) {
            paid = true;
            new Handler(Looper.getMainLooper()).post(() -> listener.onPaidEvent(AdValue.TEST_IMPRESSION));
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
