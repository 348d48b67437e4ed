package res;

/** Layouts of the main content page's parts. */
public final class LayoutIds {
    public static final int mainContent = R.layout.main_content;
    public static final int bannerItem = R.layout.banner_item;
    public static final int tabList = R.layout.bottom_tab_list;

    private LayoutIds() {}
}
