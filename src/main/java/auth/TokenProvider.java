/*
 * Declares a token source, offered as a plain string, as a Task, or through listeners.
 */
package auth;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {

    Task<String> getTokenTask();

    void addListener(Listener listener);

    String getToken();

    interface Listener {

    }

}
