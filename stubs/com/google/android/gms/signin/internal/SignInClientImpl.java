// Stand-in for Google Play services' SignInClientImpl (outside code that can't be had here): a
// sign-in API client. There is no sign-in service here to connect to, so what it is built with
// goes unused.
package com.google.android.gms.signin.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public class SignInClientImpl implements Api.Client {

    /** Version of the sign-in service interface this client speaks. */
    public static final int API_VERSION = 1;

    public SignInClientImpl(Context context, Looper looper, boolean requireClientSettings, ClientSettings clientSettings,
                            Bundle signInOptionsBundle, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    }

    /** The settings as the Bundle a sign-in request carries. */
    public static Bundle createBundleFromClientSettings(ClientSettings clientSettings) {
        Bundle bundle = new Bundle();
        if (clientSettings != null) {
            bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", clientSettings.getAccount());
            bundle.putString("com.google.android.gms.signin.internal.realClientPackageName",
                    clientSettings.getRealClientPackageName());
        }
        return bundle;
    }
}
