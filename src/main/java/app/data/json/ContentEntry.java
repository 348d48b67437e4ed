package app.data.json;

/**
 * A comic of a list (ComicSimpleInfo).
 */
public class ContentEntry {
    public String title;
    public String author;
    public String coverUrl;
    public int episodeCount;
    public int chapterCount;
    public int likeCount;
    public int rank;
    public boolean finished;

    // The fields below are read by the manga lists (rank, column, recommend, category and home).
    public String id;
    public String subtitle;
    public String description;
    /** The cover's path under the answer's host. */
    public String cover;
    public Size info;
    public Size record;
    public int type;
    public int sortIndex;
    public int index;
    public int status;
    public long price;
    public boolean isFree;
    public boolean isLocked;
    public boolean isNew;
    public boolean isFreeContent;
    public int updateIndex;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /** The manga home reads the cover's size and address as the category, */
    public Size getCategory() {
        return info;
    }

    public void setCategory(Size category) {
        this.info = category;
    }

    /** the author as the rendered size, */
    public String getRenderedSize() {
        return author;
    }

    /** the title as the picture list, */
    public String getPictureDebuffList() {
        return title;
    }

    /** the cover as the top margin, */
    public String getTopSafeMargin() {
        return cover;
    }

    /** and the id as the page number. */
    public String getPageNo() {
        return id;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /** Reads the plain fields under their own names (see JsonFields). */
    public void readJson(@androidx.annotation.NonNull org.json.JSONObject json) {
        JsonFields.read(this, json);
    }
}
