/*
 * Holds a shared boxed Boolean.FALSE for callers that need an object value.
 */
package app.startup;

public final class BooleanConstants {
    public static final Boolean falseValue = Boolean.FALSE;
}
