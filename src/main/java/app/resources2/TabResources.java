package app.resources2;

import app.R;

/** The icon a manga home tab shows when it has none of its own. */
public final class TabResources {
    public static final int defaultIcon = R.drawable.manga_tab_default_icon;

    private TabResources() {}
}
