/*
 * Builds a space-separated "name/version" string from the set of LibraryVersion entries that the
 * component container supplies, and adds the versions held by UserAgentSource. component()
 * registers a factory that asks for the whole set and hands it to createComponent. The constructor
 * turns that set into a string once. describe() rebuilds only the UserAgentSource part on every
 * call, so versions added there later still appear.
 */
package meta.version;

import components.ComponentProvider;
import components.ComponentSpec;
import components.DependencySpec;

import java.util.Iterator;
import java.util.Set;

/**
 * Provides information (via a string) about the version of several components in the current Android
 * application.
 */
public class VersionInfoComponent implements VersionComponent {

    public final String componentDescription;
    public final meta.version.UserAgentSource userAgentSource;

    public VersionInfoComponent(
            Set<LibraryVersion> libraryVersions,
            meta.version.UserAgentSource userAgentSource) {
        // Fixed at construction, so later changes to the injected set are not reflected in
        // describe().
        this.componentDescription = buildVersionString(libraryVersions);
        this.userAgentSource = userAgentSource;
    }

    public static ComponentSpec<VersionComponent> component() {
        return ComponentSpec.builder(VersionComponent.class)
                .add(DependencySpec.setOf(LibraryVersion.class))
                .factory(
                        c -> createComponent(c)).build();
    }

    public static VersionComponent createComponent(ComponentProvider container) {
        Set<LibraryVersion> libraryVersions = container.getSet(LibraryVersion.class);
        return new VersionInfoComponent(libraryVersions,
                meta.version.UserAgentSource.getInstance()
        );
    }

    /**
     * Joins entries as name/version separated by single spaces, with no trailing space. For
     * entries a/1 and b/2 the result is "a/1 b/2", in the set's iteration order. An empty set
     * gives an empty string.
     */
    public static String buildVersionString(Set<LibraryVersion> libraryVersions) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<LibraryVersion> iterator = libraryVersions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libVersion = iterator.next();
            stringBuilder.append(libVersion.getLibraryName());
            stringBuilder.append('/');
            stringBuilder.append(libVersion.getVersion());
            if (iterator.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public String describe() {
        // Returns the stored string alone when there is nothing to append, so no extra space is
        // added.
        if (userAgentSource.getLibraryVersions().isEmpty()) {
            return componentDescription;
        }
        return componentDescription
                + ' '
                + buildVersionString(userAgentSource.getLibraryVersions());
    }
}
