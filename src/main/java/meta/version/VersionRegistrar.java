package meta.version;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import android.content.Context;

/** Creates components that provide library versions. */
public class VersionRegistrar {

    /**
     * Returns a component that provides a library version read from the {@link Context} by the
     * given extractor.
     */
    public static Component<?> createWithExtractor(String libraryName, VersionExtractor<Context> extractor) {
        // The version is read when the set member is created, because the extractor needs the
        // container's Context.
        return Component.intoSetBuilder(LibraryVersion.class)
                .add(Dependency.required(Context.class))
                .factory(c -> createFromContext(libraryName, extractor, c))
                .build();
    }

    public static LibraryVersion createFromContext(
            String libraryName, VersionExtractor extractor, ComponentContainer container) {
        Context context = (Context) container.get(Context.class);
        // The extractor must return non-null, or LibraryVersion.create throws
        // NullPointerException.
        return LibraryVersion.create(libraryName, extractor.extract(context));
    }

    /** Returns a component that provides a constant library version. */
    public static Component<?> createSimple(String libraryName, String libraryVersion) {
        // The version is fixed at registration, and a null name or version throws here.
        return Component.intoSet(
                LibraryVersion.create(libraryName, libraryVersion), LibraryVersion.class);
    }

    /** Reads a version string from a value. */
    public interface VersionExtractor<T> {
        String extract(T t);
    }
}
