// Stand-in for Google Mobile Ads' RewardedAd (outside code that can't be had here). A load
// succeeds asynchronously; show() shows it over the activity (see FullScreenAd) and reports the
// reward earned once it has been watched.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import standins.FullScreenAd;

public final class RewardedAd extends FullScreenAd {

    /**
     * A fixed reward of 1 "Reward" is used here; in Google Mobile Ads the amount and type come
     * from the ad unit's settings.
     */
    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "Reward";
        }
    };

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    /** The listener may be null: the reward is then not reported. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        present(activity, () -> {
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(REWARD);
            }
        });
    }
}
