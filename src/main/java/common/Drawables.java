package common;

/** The placeholders that images show while they load. */
public final class Drawables {
    /** A plain tile. */
    public static final int noIconPlaceHolder = R.drawable.placeholder_image;
    /** A tile with a mark in its middle. */
    public static final int placeHolder = R.drawable.placeholder_mark;

    private Drawables() {}
}
