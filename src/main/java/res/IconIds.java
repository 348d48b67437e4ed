package res;

/** The category button's icons: dark on light tab bars, light on dark ones. */
public final class IconIds {
    public static final int categoryDark = R.mipmap.classify_icon_dark;
    public static final int categoryLight = R.mipmap.classify_icon_light;

    private IconIds() {}
}
