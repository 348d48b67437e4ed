package app.ui;

/**
 * A header row over one catalogue group: its title and the group's id; only the first header is
 * flagged.
 */
public class HeaderItem {
    public final int type;
    public final String title;
    public final String id;
    public final boolean first;

    public HeaderItem(int type, String title, String id, boolean first) {
        this.type = type;
        this.title = title;
        this.id = id;
        this.first = first;
    }
}
