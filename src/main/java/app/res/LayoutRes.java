package app.res;

/** Layout resource ids. */
public final class LayoutRes {
	public static final int progressDialog = app.R.layout.dialog_progress;
}
