package res;

/** View ids of the task centre and the reward-detail screen. */
public final class ResourceIds {
    public static final int ivBack = R.id.ivBack;
    public static final int tvTitle = R.id.tvTitle;
    public static final int rbTaskLoading = R.id.rbTaskLoading;
    public static final int tvPoint = R.id.tvPoint;
    public static final int tvMyPoint = R.id.tvMyPoint;
    public static final int tvMall = R.id.tvMall;
    public static final int tabLayout = R.id.tabLayout;
    public static final int vp2 = R.id.vp2;
    public static final int rvRewardDetail = R.id.rvRewardDetail;
    public static final int rbRewardLoading = R.id.rbRewardLoading;

    private ResourceIds() {}
}
