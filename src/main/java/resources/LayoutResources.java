package resources;

/** Layout ids of the login screens. */
public final class LayoutResources {
    public static final int loginRecord = R.layout.f_fragment_login_record;
    public static final int activityUserInfo = R.layout.activity_user_info;
    public static final int datePicker = R.layout.picker_user_birthday;

    private LayoutResources() {}
}
