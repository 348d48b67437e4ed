/*
 * Holds a single attribute resource id as a compile-time int constant.
 */
package app.res;

public final class AttrRes {
	public static final int attr = 2130772000;
}
