package app.data.json;

/**
 * A video of the browse history with its playback position (VideoWelroMex): the record fields of
 * BaseItem plus the video's url, duration and position.
 */
public class VideoBrowseBean extends BaseItem {
    public String url;
    public long duration;
    public long position;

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

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
