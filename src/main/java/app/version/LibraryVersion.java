/*
 * Name and version pair; create builds the value class, and the package-private constructor keeps
 * subclasses inside this package.
 */
package app.version;

import javax.annotation.Nonnull;

abstract class LibraryVersion {
    static LibraryVersion create(String libraryName, String version) {
        return new LibraryVersionValue(libraryName, version);
    }

    LibraryVersion() {
    }

    @Nonnull
    public abstract String getLibraryName();

    @Nonnull
    public abstract String getVersion();
}
