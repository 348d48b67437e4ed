package resources;

/** Layouts of the VIP-zone player. */
public final class Layouts {
    public static final int video_stream_player = R.layout.vipz_video_stream_player;
    public static final int clarity_popup = R.layout.vipz_clarity_popup;
    public static final int clarity_item = R.layout.vipz_clarity_item;
    public static final int progress_dialog = R.layout.vipz_progress_dialog;

    private Layouts() {}
}
