package signin;

/**
 * A client that can be connected and handed a result of type fb.c_2.
 */
public interface SignInCallbacks extends z9.a_2.f_2 {
    void connect();

    void handleResult(fb.c_2 result);

}
