package app.resources3;

/**
 * 资源 ID 常量
 */
public final class ResIdGroupB {

    /**
     * These are compile-time constants inlined into callers, so rebuild them after any change.
     */
    public static final int first = 2131165467;
    public static final int second = 2131165484;
    public static final int third = 2131165490;
    public static final int fourth = 2131165952;
    /** The seek dialog's arrows (JiaoZi's art). */
    public static final int forward = app.R.drawable.jz_forward_icon;
    public static final int backward = app.R.drawable.jz_backward_icon;
}
