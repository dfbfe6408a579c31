/*
 * Extends the Play services API client contract with connect and a result handler.
 */
package signin;

/**
 * A client that can be connected and handed a result of type ISignInCallbacks.
 */
public interface SignInClient extends com.google.android.gms.common.api.Api.Client {
    void connect();

    void handleResult(com.google.android.gms.signin.internal.ISignInCallbacks result);

}
