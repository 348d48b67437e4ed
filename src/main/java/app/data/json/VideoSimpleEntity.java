package app.data.json;

/**
 * A video of a list or of the history (VideoSimpleInfo).
 */
public class VideoSimpleEntity {
    public String title;
    public String subtitle;
    public Size category;
    public int episodeCount;
    public long lastPlayTime;
    public boolean favorite;
    public String region;
    public int sourceType;
    public BaseRecord status;
    public int sequence;
    /** The video's id, which PageLoader files a cached page's entries under. */
    public String id;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Size getCategory() {
        return category;
    }

    public void setCategory(Size category) {
        this.category = category;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public BaseRecord getStatus() {
        return status;
    }

    public void setStatus(BaseRecord status) {
        this.status = status;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
