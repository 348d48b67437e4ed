package app.resources;

/** Theme attributes, as appcompat and material declare them. */
public final class AttrIds {
    public static final int checkboxStyle = androidx.appcompat.R.attr.checkboxStyle;
    public static final int colorPrimary = androidx.appcompat.R.attr.colorPrimary;
    public static final int colorControlActivated = androidx.appcompat.R.attr.colorControlActivated;
    public static final int colorOnSurface = com.google.android.material.R.attr.colorOnSurface;

    private AttrIds() {}
}
