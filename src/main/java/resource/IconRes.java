package resource;

/** The settings rows' icons: one set for members, one for everyone else. */
public final class IconRes {
	public static final int memberIcon = app.R.drawable.ic_setting_member;
	public static final int normalIcon = app.R.drawable.ic_setting_normal;
}
