package app.res;

/** Layout resource ids. */
public final class LayoutRes {
	public static final int progressDialog = app.R.layout.dialog_progress;
	public static final int activity_vip_viewing_card_2nd = app.R.layout.activity_vip_viewing_card_2nd;
	public static final int item_privilege = app.R.layout.item_privilege;
	public static final int activity_diamond = app.R.layout.activity_diamond;
}
