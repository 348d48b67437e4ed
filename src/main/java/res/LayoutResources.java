package res;

/** Layout ids of the interests screen. */
public final class LayoutResources {
    public static final int activity_interesting = R.layout.activity_interesting;

    private LayoutResources() {}
}
