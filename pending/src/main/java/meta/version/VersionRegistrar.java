package meta.version;

import components.ComponentProvider;
import components.ComponentSpec;
import components.DependencySpec;

import android.content.Context;

/** Creates components that provide library versions. */
public class VersionRegistrar {

    /**
     * Returns a component that provides a library version read from the {@link Context} by the
     * given extractor.
     */
    public static ComponentSpec<?> createWithExtractor(String libraryName, VersionExtractor<Context> extractor) {
        // The version is read when the set member is created, because the extractor needs the
        // container's Context.
        return ComponentSpec.setMemberBuilder(LibraryVersion.class)
                .add(DependencySpec.required(Context.class))
                .factory(c -> createFromContext(libraryName, extractor, c))
                .build();
    }

    public static LibraryVersion createFromContext(
            String libraryName, VersionExtractor extractor, ComponentProvider container) {
        Context context = (Context) container.get(Context.class);
        // The extractor must return non-null, or LibraryVersion.create throws
        // NullPointerException.
        return LibraryVersion.create(libraryName, extractor.extract(context));
    }

    /** Returns a component that provides a constant library version. */
    public static ComponentSpec<?> createSimple(String libraryName, String libraryVersion) {
        // The version is fixed at registration, and a null name or version throws here.
        return ComponentSpec.setMember(
                LibraryVersion.create(libraryName, libraryVersion), LibraryVersion.class);
    }

    /** Reads a version string from a value. */
    public interface VersionExtractor<T> {
        String extract(T t);
    }
}
