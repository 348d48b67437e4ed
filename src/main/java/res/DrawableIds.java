package res;

/** Drawables of the main content page and its banners. */
public final class DrawableIds {
    public static final int categoryIcon = R.drawable.category_icon;
    public static final int bannerPlaceholder = R.drawable.placeholder_image;

    private DrawableIds() {}
}
