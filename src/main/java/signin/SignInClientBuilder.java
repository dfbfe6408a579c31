/*
 * Builds the sign-in client for a Google Play services Api: buildClient casts the options to
 * SignInOptions and creates a SignInClientImpl, using a settings bundle derived from the
 * ClientSettings.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

final class SignInClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper,
                          ClientSettings clientSettings, Object options,
                          GoogleApiClient.ConnectionCallbacks connectedListener,
                          GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Throws ClassCastException for any other options type, while a null passes.
        SignInOptions signInOptions = (SignInOptions) options;
        // The connection callbacks are passed through unchanged.
        return new com.google.android.gms.signin.internal.SignInClientImpl(context, looper, true, clientSettings,
                com.google.android.gms.signin.internal.SignInClientImpl.createBundleFromClientSettings(clientSettings), connectedListener, connectionFailedListener);
    }

}
