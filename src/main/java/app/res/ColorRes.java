/*
 * Holds a single color resource id as a compile-time int constant.
 */
package app.res;

public final class ColorRes {
	public static final int color = 2131034520;
}
