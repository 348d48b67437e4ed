package resources;

/** View ids of the login-record overlay. */
public final class ResourceIds {
    public static final int ivClose = R.id.ivClose;
    public static final int ivArrow = R.id.ivArrow;
    public static final int ivIconAccountType = R.id.ivIconAccountType;
    public static final int tvContinueAs = R.id.tvContinueAs;
    public static final int tvAccountEmail = R.id.tvAccountEmail;
    public static final int tvUserId = R.id.tvUserId;
    public static final int tvLoginRecordTip = R.id.tvLoginRecordTip;
    public static final int tvLogin = R.id.tvLogin;
    public static final int tvChangeOtherAccount = R.id.tvChangeOtherAccount;
    public static final int clLoginBottom = R.id.clLoginBottom;
    public static final int clSelectionLayout = R.id.clSelectionLayout;
    public static final int accountList = R.id.accountList;
    // The profile screen (UserInfoActivity) and its birthday picker.
    public static final int etUserName = R.id.etUserName;
    public static final int tvUserBirthday = R.id.tvUserBirthday;
    public static final int tvUserCountry = R.id.tvUserCountry;
    public static final int ivUserAvatar = R.id.ivUserAvatar;
    public static final int clUserAvatar = R.id.clUserAvatar;
    public static final int tvFemale = R.id.tvFemale;
    public static final int tvMale = R.id.tvMale;
    public static final int tvNext = R.id.tvNext;
    public static final int tvSetting = R.id.tvSetting;
    public static final int tvSkip = R.id.tvSkip;
    public static final int tvCancel = R.id.tvCancel;
    public static final int tvSubmit = R.id.tvSubmit;
    public static final int avatarPlaceholder = R.id.avatarPlaceholder;
    public static final int avatarHint = R.id.avatarHint;

    private ResourceIds() {}
}
