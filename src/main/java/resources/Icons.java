package resources;

/** Icons of the VIP-zone player's controls. */
public final class Icons {
    public static final int fullscreen_enter = R.drawable.jz_enlarge;
    public static final int fullscreen_exit = R.drawable.jz_shrink;
    public static final int fav_selected = R.drawable.ic_collected;
    public static final int fav_normal = R.drawable.ic_collect;
    public static final int subtitle_on = R.drawable.vipz_subtitle_on;
    public static final int subtitle_off = R.drawable.vipz_subtitle_off;
    public static final int back = R.drawable.jz_click_back_selector;
    public static final int back_rtl = R.drawable.ic_back;
    public static final int pause = R.drawable.jz_click_pause_selector;
    public static final int play = R.drawable.jz_click_play_selector;

    private Icons() {}
}
