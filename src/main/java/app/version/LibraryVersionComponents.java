/*
 * Produces Firebase components that each add one LibraryVersion to the container's set. The
 * version is either a fixed string or one computed from the app Context when the component is
 * built.
 */
package app.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponents {
    public static Component<?> libraryComponent(String libraryName, String version) {
        return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
    }

    public static Component<?> contextComponent(
            String libraryName, VersionProvider<Context> versionProvider) {
        // The version is not read here: the factory runs when the container creates the set, and
        // it needs Context to be available.
        return Component.intoSetBuilder(LibraryVersion.class)
                .add(Dependency.required(Context.class))
                .factory(c -> createFromContext(libraryName, versionProvider, c))
                .build();
    }

    private static LibraryVersion createFromContext(
            String libraryName,
            VersionProvider<Context> versionProvider,
            ComponentContainer componentContainer) {
        // A null from the provider makes LibraryVersionValue throw NullPointerException.
        return LibraryVersion.create(
                libraryName, versionProvider.provide(componentContainer.get(Context.class)));
    }

    public interface VersionProvider<T> {
        String provide(T context);
    }
}
