/*
 * Returns the Kotlin runtime's version string, or null when Kotlin classes are absent at runtime.
 */
package app.version;

import kotlin.KotlinVersion;

public final class VersionReader {
    public static String readRuntimeVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
