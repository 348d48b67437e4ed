package headers;

/**
 * A header row over one catalogue group; only the first header carries the spacer.
 */
public class GroupHeader {
    public final int type;
    public final String id;
    public final String title;
    public final boolean spacer;

    public GroupHeader(int type, String id, String title, boolean spacer) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.spacer = spacer;
    }

    public String getTitle() {
        return title;
    }
}
