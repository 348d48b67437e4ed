package res;

/** Colours of the Me module's screens, under the names the code reads them by. */
public final class Color2 {
	public static final int feedback_text = app.R.color.feedback_text;
	public static final int linked_text = app.R.color.linked_text;
	public static final int textMain = app.R.color.textMain;
	public static final int textSecondary = app.R.color.textSecondary;
	public static final int statusActive = app.R.color.statusActive;
	public static final int statusInactive = app.R.color.statusInactive;
}
