/*
 * A switch that is hard-coded to report enabled on every call.
 */
package threading;

public class Switches {
    public static boolean isEnabled() {
        return true;
    }
}
