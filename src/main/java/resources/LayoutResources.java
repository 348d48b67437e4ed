package resources;

/** Layout ids of the login screens. */
public final class LayoutResources {
    public static final int loginRecord = R.layout.f_fragment_login_record;

    private LayoutResources() {}
}
