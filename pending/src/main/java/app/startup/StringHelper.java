/*
 * Forwards two strings to TextHelper.combine and returns its result unchanged.
 */
package app.startup;

public final class StringHelper {
    public static String combine(String first, String second) {
        return TextHelper.combine(first, second);
    }
}
