package app.data.json;

/**
 * A comic of the recent-browse list (RecentBrowseInfo).
 */
public class ContentItem {
    public String name;
    public String url;
    public int state;
    public String path;
    public Size status;
    public long timestamp;
    public int version;

    /**
     * What the Me tab's recent-history strip shows and opens: the kind of content (0 comic, 2
     * video), its sub-kind (for a video 0 plays it, any other opens the audio page), its id, title,
     * and the cover path under the image host.
     */
    public int type;
    public int kind;
    public String contentId;
    public String title;
    public String host = "";
    public Record record;

    /** The cover of a recent-history entry, relative to [host]. */
    public static class Record {
        public String path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Size getStatus() {
        return status;
    }

    public void setStatus(Size status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /** Reads the plain fields under their own names (see JsonFields). */
    public void readFields(@androidx.annotation.NonNull org.json.JSONObject json) {
        JsonFields.read(this, json);
        org.json.JSONObject cover = json.optJSONObject("record");
        if (cover != null) {
            record = new Record();
            record.path = cover.optString("path", null);
        }
    }
}
