package app.data.json;

/**
 * A video favourite: the video id and its duration on top of BaseItem.
 */
public class FavoriteItem extends BaseItem {
    public String url;
    public long duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
