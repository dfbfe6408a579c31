package signin;

import android.content.Context;
import android.os.Looper;

final class SignInFallbackBuilder extends z9.a_2.a_3 {
    @Override
    public final z9.a_2.f_2 b(Context context, Looper looper, da.c_2 clientSettings,
                          Object options, z9.f_2.a_2 callback,
                          z9.f_2.b_2 onConnectionFailedListener) {
        // The cast throws ClassCastException if options is not a d_2. A null passes.
        d_2 builder = (d_2) options;

        int apiVersion = com.google.android.gms.signin.internal.a_2.M;
        throw null;
    }
}
