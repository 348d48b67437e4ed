package app.data.remote;

import app.data.json.AuthorInfo;
import app.data.json.BaseRecord;
import app.data.json.ReportRecord;
import app.data.json.Size;
import app.data.json.TagInfo;
import app.data.json.TimeRange;
import java.util.List;

/**
 * The detail of a video (VideoDetailsInfo). fromCache marks a detail read from the database.
 */
public class VideoDetailResponse extends CallOutcome {
    public String title;
    public String description;
    public String author;
    public String director;
    public Size category;
    public List<String> genres;
    public List<String> tags;
    public List<TagInfo> actors;
    public String region;
    public int sourceType;
    public int sortOrder;
    public int totalCount;
    public BaseRecord status;
    public List<ReportRecord> episodes;
    public boolean completed;
    public boolean favorite;
    public AuthorInfo playRecord;
    public long playPosition;
    public TimeRange quality;
    public long lastModified;
    public boolean fromCache;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public Size getCategory() {
        return category;
    }

    public void setCategory(Size category) {
        this.category = category;
    }

    public List<String> getGenres() {
        return genres;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<TagInfo> getActors() {
        return actors;
    }

    public void setActors(List<TagInfo> actors) {
        this.actors = actors;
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

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public BaseRecord getStatus() {
        return status;
    }

    public void setStatus(BaseRecord status) {
        this.status = status;
    }

    public List<ReportRecord> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<ReportRecord> episodes) {
        this.episodes = episodes;
    }

    public boolean getCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public AuthorInfo getPlayRecord() {
        return playRecord;
    }

    public void setPlayRecord(AuthorInfo playRecord) {
        this.playRecord = playRecord;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public TimeRange getQuality() {
        return quality;
    }

    public void setQuality(TimeRange quality) {
        this.quality = quality;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
