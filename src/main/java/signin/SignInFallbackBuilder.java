/*
 * Supplies a client builder for the sign-in Api that takes NoOptions. buildClient casts the
 * options and reads the client's API version, then ends in throw null, which raises a
 * NullPointerException, so no client is returned.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

final class SignInFallbackBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
                          Object options, GoogleApiClient.ConnectionCallbacks callback,
                          GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The cast throws ClassCastException if options is not a NoOptions. A null passes.
        Api.ApiOptions.NoOptions builder = (Api.ApiOptions.NoOptions) options;

        int apiVersion = com.google.android.gms.signin.internal.SignInClientImpl.API_VERSION;
        throw null;
    }
}
