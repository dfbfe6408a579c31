// Stand-in for Google Mobile Ads' RewardItem (outside code that can't be had here).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
