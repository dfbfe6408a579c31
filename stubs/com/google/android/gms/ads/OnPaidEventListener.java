// Stand-in for Google Mobile Ads' OnPaidEventListener (outside code that can't be had here).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
