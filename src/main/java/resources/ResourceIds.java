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

    private ResourceIds() {}
}
