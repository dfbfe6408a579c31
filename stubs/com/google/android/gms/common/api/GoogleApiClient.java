// Stand-in for Google Play services' GoogleApiClient listener types (outside code that can't be had here).
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {

    /**
     * This is empty here; in Google Play services it declares onConnected and
     * onConnectionSuspended.
     */
    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }
}
