/*
 * Immutable value holding a library name and a version string, both required to be non-null.
 * Equality and hashing use both strings, and equals accepts any LibraryVersion, so instances
 * compare by content across implementations of that type.
 */
package meta.version;

import javax.annotation.Nonnull;

public final class AutoValueLibraryVersion extends LibraryVersion {

    public final String libraryName;
    public final String version;

    public AutoValueLibraryVersion(String libraryName, String version) {
        // Rejecting null here lets the getters, equals and hashCode dereference both fields
        // without checks.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Nonnull
    @Override
    public String getLibraryName() {
        return libraryName;
    }

    @Nonnull
    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            return this.libraryName.equals(that.getLibraryName())
                    && this.version.equals(that.getVersion());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        // Mixes each field in turn by multiplying by 1000003 and xoring in its hash. Equal name
        // and version therefore give equal hashes, as equals requires.
        h$ *= 1000003;
        h$ ^= libraryName.hashCode();
        h$ *= 1000003;
        h$ ^= version.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "LibraryVersion{"
                + "libraryName=" + libraryName + ", "
                + "version=" + version
                + "}";
    }

}
