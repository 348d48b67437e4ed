package resources;

/** Icons of the login-record overlay. */
public final class DrawableResources {
    public static final int iconFb = R.drawable.login_icon_fb;
    public static final int iconGmail = R.drawable.login_icon_gmail;
    public static final int iconArrowUp = R.drawable.login_icon_arrow_up;
    public static final int iconArrowDown = R.drawable.login_icon_arrow_down;

    private DrawableResources() {}
}
