/*
 * Holds a single fixed int constant, resId, used as its literal value.
 */
package app.resources2;

public final class IdConstants {
    public static final int resId = 2131099850;
}
