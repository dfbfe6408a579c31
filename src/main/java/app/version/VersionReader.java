package app.version;

import runtime.RuntimeVersion;

public final class VersionReader {
    public static String readRuntimeVersion() {
        try {
            return RuntimeVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
