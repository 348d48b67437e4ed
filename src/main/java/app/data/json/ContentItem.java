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
    }
}
