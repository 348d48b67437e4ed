package videomodel;

import app.data.json.Size;

/** One video of the featured/rank grid as the server sends it. */
public class VideoInfo {
    private long id;
    private String title;
    private String description;
    private String url;
    private long duration;
    private long playCount;
    private Size cover;
    private String authorName;
    private long createTime;
    private boolean liked;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public Size getCover() {
        return cover;
    }

    public void setCover(Size cover) {
        this.cover = cover;
    }

    public String getAuthorName() {
        return authorName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isLiked() {
        return liked;
    }
}
