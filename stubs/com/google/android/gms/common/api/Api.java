// Stand-in for Google Play services' Api (outside code that can't be had here): the types the
// project's sign-in client builders extend and implement.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public final class Api {

    private Api() {
    }

    /** A connection to a Google Play services API. */
    public interface Client {
    }

    public abstract static class AbstractClientBuilder<T extends Client, O> {
        public abstract T buildClient(Context context, Looper looper, ClientSettings clientSettings, O options,
                                      GoogleApiClient.ConnectionCallbacks connectedListener,
                                      GoogleApiClient.OnConnectionFailedListener connectionFailedListener);
    }

    public interface ApiOptions {
        /** Options an API may be used without. */
        interface Optional extends ApiOptions {
        }

        /** The options of an API that takes none. */
        final class NoOptions implements ApiOptions {
            private NoOptions() {
            }
        }
    }
}
