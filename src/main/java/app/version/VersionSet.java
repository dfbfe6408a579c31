package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide registry of library versions registered at run time.
 */
public class VersionSet {
    private static volatile VersionSet instance;
    private final Set<LibraryVersion> libraryVersions = new HashSet<>();

    VersionSet() {
    }

    public static VersionSet getInstance() {
        if (instance == null) {
            synchronized (VersionSet.class) {
                if (instance == null) {
                    instance = new VersionSet();
                }
            }
        }
        return instance;
    }

    Set<LibraryVersion> getLibraryVersions() {
        synchronized (libraryVersions) {
            return Collections.unmodifiableSet(new HashSet<>(libraryVersions));
        }
    }
}
