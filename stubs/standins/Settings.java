// Stand-in settings for the stand-ins of outside services (outside code that can't be had here):
// addresses, ports and tokens come from here, never from the code.
package standins;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A value is the System property of the same name if set, else the one in the class-path file
 * stand-ins.properties, else null.
 */
public final class Settings {

    private static Properties file;

    private Settings() {
    }

    public static String get(String key) {
        String value = System.getProperty(key);
        return value != null ? value : fileValues().getProperty(key);
    }

    private static synchronized Properties fileValues() {
        if (file == null) {
            file = new Properties();
            try (InputStream in = Settings.class.getClassLoader().getResourceAsStream("stand-ins.properties")) {
                if (in != null) {
                    file.load(in);
                }
            } catch (IOException e) {
                throw new IllegalStateException("stand-ins.properties unreadable", e);
            }
        }
        return file;
    }
}
