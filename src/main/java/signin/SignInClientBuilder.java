package signin;

import android.content.Context;
import android.os.Looper;

final class SignInClientBuilder extends z9.a_2.a_3 {

    @Override
    public final z9.a_2.f_2 b(Context context, Looper looper,
                          da.c_2 clientSettings, Object options,
                          z9.f_2.a_2 connectedListener,
                          z9.f_2.b_2 connectionFailedListener) {
        // The cast throws ClassCastException for any other options type. A null passes the cast.
        SignInOptions signInOptions = (SignInOptions) options;
        return new com.google.android.gms.signin.internal.a_2(context, looper, true, clientSettings,
                com.google.android.gms.signin.internal.a_2.l0(clientSettings), connectedListener, connectionFailedListener);
    }

}
