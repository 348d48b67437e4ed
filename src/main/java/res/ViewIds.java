package res;

/** View ids of the main content page (tabs, categories, pages) and of a banner cell. */
public final class ViewIds {
    public static final int roamTabLayout = R.id.roam_tab_layout;
    public static final int roamCategoryView = R.id.roam_category_view;
    public static final int vpFragments = R.id.vp_fragments;
    public static final int loadingLayout = R.id.loading_layout;
    public static final int tabTitle = R.id.text;
    public static final int bannerImage = R.id.banner_image;
    public static final int bannerTitle = R.id.banner_title;

    private ViewIds() {}
}
