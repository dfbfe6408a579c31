// Part of the AdMob stand-in (outside code that can't be had here): what InterstitialAd and RewardedAd
// share. show() brings up AdActivity over the app, which reports the ad shown (with its paid impression),
// runs the ad's reward, closes and reports the ad dismissed; a second show() fails.
package standins;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;

public abstract class FullScreenAd {

    /** The ad that AdActivity is to show. */
    public static FullScreenAd showing;

    private FullScreenContentCallback callback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;
    private Runnable reward;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /** Shows the ad on AdActivity over the given activity; reward runs when the ad has been watched. */
    protected void present(Activity activity, Runnable reward) {
        if (shown) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(
                            new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
            });
            return;
        }
        shown = true;
        this.reward = reward;
        showing = this;
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    /** AdActivity is on screen. */
    public void onShown() {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (onPaidEventListener != null) {
            // Every impression reports the same fixed AdValue.TEST_IMPRESSION, while the Google
            // Mobile Ads SDK passes the estimated value that impression earned.
            onPaidEventListener.onPaidEvent(AdValue.TEST_IMPRESSION);
        }
    }

    /** The ad has run to its end. */
    public void onWatched() {
        reward.run();
    }

    /** AdActivity has closed. */
    public void onClosed() {
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
