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
	public static final int activity_linked = app.R.layout.activity_linked;
	public static final int activity_question_and_answer = app.R.layout.activity_question_and_answer;
	public static final int activity_reply_show = app.R.layout.activity_reply_show;
	public static final int activity_reply_pic_show = app.R.layout.activity_reply_pic_show;
	public static final int item_feedback_pic = app.R.layout.item_feedback_pic;
	public static final int REPLY_FRAGMENT = app.R.layout.fragment_reply;
	public static final int REPLY_ITEM = app.R.layout.item_reply;
	public static final int activity_vip_viewing_card_2nd = app.R.layout.activity_vip_viewing_card_2nd;
	public static final int item_privilege = app.R.layout.item_privilege;
	public static final int activity_diamond = app.R.layout.activity_diamond;
	public static final int item_browse_record = app.R.layout.item_browse_record;
	public static final int item_browse_record_title = app.R.layout.item_browse_record_title;
	public static final int activityPurchaseRecord = app.R.layout.activity_purchase_record;
	public static final int itemPurchaseRecord = app.R.layout.item_purchase_record;
}
