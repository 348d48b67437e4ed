package meta.version;

import kotlin.KotlinVersion;

/**
 * Provides utilities for easy access to version information.
 */
public final class VersionUtils {

    /**
     * Returns the current runtime version as a string.
     *
     * @return the version as a string, or null when the version class is missing.
     */
    public static String getVersionString() {
        // Only NoClassDefFoundError becomes null. Any other error still propagates.
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            // The version class is missing when its library is not on the classpath.
            return null;
        }
    }
}
