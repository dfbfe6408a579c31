package auth;

import hb.i_2;

/**
 * The token is offered both as a task from getTokenTask and directly from getToken.
 */
public interface TokenProvider {

    i_2<String> getTokenTask();

    void addListener(Listener listener);

    String getToken();

    interface Listener {

    }

}
