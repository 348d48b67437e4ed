package app.res;

/** Layout resource ids. */
public final class LayoutRes {
	public static final int progressDialog = app.R.layout.dialog_progress;
	public static final int activityInformation = app.R.layout.activity_information;
	public static final int activityInvitationCode = app.R.layout.activity_invitation_code;
	public static final int activityName = app.R.layout.activity_name;
	public static final int countryItem = app.R.layout.item_country;
	public static final int itemInformation = app.R.layout.item_information;
	public static final int pickerBirthday = app.R.layout.picker_birthday;
}
