package app.resources;

/** Widget styles, as material declares them. */
public final class StyleIds {
    public static final int materialCheckBox = com.google.android.material.R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

    private StyleIds() {}
}
