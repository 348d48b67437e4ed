package resources;

/** Colours of the login screens. */
public final class ColorResources {
    public static final int accent = R.color.color_accent;
    public static final int pickerBackground = R.color.login_picker_background;
    public static final int textUnselected = R.color.login_text_unselected;

    private ColorResources() {}
}
