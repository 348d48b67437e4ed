package app.res;

public final class StringRes {
	/**
	 * Both of these are compile-time constants that callers inline. Their values differ by exactly
	 * one.
	 */
	public static final int first = 2131820855;
	public static final int second = 2131820856;
	/** The theme of the modal progress dialog (a style, kept here with the texts). */
	public static final int progressDialogTheme = app.R.style.AppDialog;
}
