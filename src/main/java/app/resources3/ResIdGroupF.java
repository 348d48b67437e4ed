package app.resources3;

/**
 * 资源 ID 常量
 */
public final class ResIdGroupF {

    /**
     * This is a compile-time constant inlined into callers, so rebuild them after any change.
     */
    public static final int value = 2131821362;
}
