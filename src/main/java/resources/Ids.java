package resources;

/** View ids of the VIP-zone player (its own controls and the JiaoZi player's). */
public final class Ids {
    public static final int fullscreen = R.id.fullscreen;
    public static final int layout_top = R.id.layout_top;
    public static final int layout_bottom = R.id.layout_bottom;
    public static final int battery_time_layout = R.id.battery_time_layout;
    public static final int loading = R.id.loading;
    public static final int top_more_action = R.id.top_more_action;
    public static final int custom_panel = R.id.custom_panel;
    public static final int custom_panel_fav = R.id.custom_panel_fav;
    public static final int custom_panel_subtitle = R.id.custom_panel_subtitle;
    public static final int subtitle_view = R.id.subtitle_view;
    public static final int next_repeat_layout = R.id.next_repeat_layout;
    public static final int next_repeat_tips = R.id.next_repeat_tips;
    public static final int next_custom = R.id.next_custom;
    public static final int buy_custom = R.id.buy_custom;
    public static final int repeat_custom = R.id.repeat_custom;
    public static final int custom_loading_tips = R.id.custom_loading_tips;
    public static final int top_current_time = R.id.video_current_time;
    public static final int top_battery_level = R.id.battery_level;
    public static final int custom_start = R.id.start;
    public static final int diamond_custom = R.id.diamond_custom;
    public static final int diamond_layout = R.id.diamond_layout;
    public static final int custom_action = R.id.custom_action;
    public static final int clarity_item_text = R.id.clarity_item_text;
    public static final int clarity_item_lock = R.id.clarity_item_lock;
    public static final int dialog_progress_bar = R.id.dialog_progress_bar;
    public static final int dialog_seek_time = R.id.dialog_seek_time;
    public static final int dialog_total_time = R.id.dialog_total_time;
    public static final int dialog_icon = R.id.dialog_icon;

    private Ids() {}
}
