package res;

/** View ids of the interests screen, the task centre and the reward-detail screen. */
public final class ResourceIds {
    public static final int iv_skip = R.id.iv_skip;
    public static final int tv_enter = R.id.tv_enter;
    public static final int fl_comics = R.id.fl_comics;
    public static final int fl_picture = R.id.fl_picture;
    public static final int fl_novel = R.id.fl_novel;
    public static final int fl_video = R.id.fl_video;
    public static final int cb_comics = R.id.cb_comics;
    public static final int cb_picture = R.id.cb_picture;
    public static final int cb_novel = R.id.cb_novel;
    public static final int cb_video = R.id.cb_video;
    public static final int tv_welcome = R.id.tv_welcome;
    public static final int tv_choose = R.id.tv_choose;
    public static final int tv_comic = R.id.tv_comic;
    public static final int tv_gallery = R.id.tv_gallery;
    public static final int tv_novel = R.id.tv_novel;
    public static final int tv_video = R.id.tv_video;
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
