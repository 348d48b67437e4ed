package app.res;

/** Drawables read by name: the large back arrow of the VIP card page. */
public final class DrawableRes2 {
	public static final int ic_back_large = app.R.drawable.ic_back_large;
}
