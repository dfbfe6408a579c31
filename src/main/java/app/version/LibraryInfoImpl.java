/*
 * Builds a space-separated list of library name/version pairs for the Firebase component system.
 * The set injected through LibraryVersion components is joined once in the constructor. The
 * versions from VersionSet are read again on every describe call and appended after it.
 */
package app.version;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryInfoImpl implements LibraryInfo {
    private final String info;
    private final VersionSet libraries;

    LibraryInfoImpl(Set<LibraryVersion> libraries, VersionSet versionSet) {
        this.info = joinLibraries(libraries);
        this.libraries = versionSet;
    }

    public static Component<LibraryInfo> component() {
        return Component.builder(LibraryInfo.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(container -> create(container))
                .build();
    }

    private static LibraryInfo create(ComponentContainer container) {
        return new LibraryInfoImpl(container.setOf(LibraryVersion.class), VersionSet.getInstance());
    }

    /**
     * Each entry becomes name/version, with a single space between entries and none at the end; an
     * empty set gives an empty string.
     */
    private static String joinLibraries(Set<LibraryVersion> libraries) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> iterator = libraries.iterator();
        while (iterator.hasNext()) {
            LibraryVersion library = iterator.next();
            sb.append(library.getLibraryName()).append('/').append(library.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String describe() {
        // With no VersionSet entries the result is the injected list alone, so no trailing space
        // is added.
        return libraries.getLibraryVersions().isEmpty()
                ? info
                : info + " " + joinLibraries(libraries.getLibraryVersions());
    }
}
