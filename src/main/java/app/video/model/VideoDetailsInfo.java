/*
 * Holds a full video record as a locally stored model and converts it to and from the remote
 * VideoDetailResponse. from copies each response field except the id into a fresh instance, and
 * toEntity copies the same fields back and flags the result as cache-sourced. The 2-suffixed
 * accessors and the unsuffixed ones read and write the same public fields, so a change through one
 * set is seen by the other. bindDaoSession attaches the database session and its matching DAO;
 * both are transient, so Java serialization leaves them out. Equality and hashing cover sixteen
 * content fields and leave out the id, actors, play record, play position and sort order.
 */
package app.video.model;

import app.data.json.AuthorInfo;
import app.data.json.BaseRecord;
import app.data.json.ReportRecord;
import app.data.json.Size;
import app.data.json.TagInfo;
import app.data.json.TimeRange;
import app.db.DaoSession;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBVideoDetailsInfoDao;

import app.data.remote.VideoDetailResponse;

import java.util.List;
import java.util.Objects;

/**
 * All data fields are public, so code can change them without either accessor set; any change to a
 * field that equals compares also changes hashCode.
 */
public class VideoDetailsInfo {

    /**
     * Transient and outside equals and hashCode; it is assigned only by bindDaoSession, together
     * with daoSession, so the two stay paired.
     */
    public transient DBVideoDetailsInfoDao detailsDao;
    public transient DaoSession daoSession;

    /**
     * A boxed Long, so it may be null; from leaves it null, toEntity does not copy it, and equals
     * ignores it.
     */
    public Long videoId;//视频ID

    public String title;//标题

    public String author;//主要作者

    public String description;//描述

    public int totalCount;//总集数

    public List<String> tags;//标签ID列表

    public List<TagInfo> actors;//演员列表

    public List<String> genres;//风格/类型ID列表

    public long lastModified;//最后修改时间

    public boolean favorite;//是否收藏

    public int sourceType;//来源类型

    public String director;//导演

    public String region;//地区

    public Size category;//分类

    public BaseRecord status;//完结状态

    public List<ReportRecord> episodes;//集数列表

    public boolean completed;//是否完结

    public TimeRange quality;//影片质量

    public AuthorInfo playRecord;//当前播放记录

    public long playPosition;//当前播放记录时间点

    /**
     * Carried both ways by from and toEntity through the unsuffixed accessors, yet ignored by
     * equals, so two records that differ only in sortOrder compare equal.
     */
    public int sortOrder;//排序权重

    /**
     * Assigns every data field in declaration order and leaves the two DAO fields null until
     * bindDaoSession runs; lists are stored as the references passed in, so later edits to the
     * caller's list show up here.
     */
    public VideoDetailsInfo(Long videoId, String title, String author,
            String description, int totalCount, List<String> tags,
            List<TagInfo> actors,
            List<String> genres, long lastModified, boolean favorite,
            int sourceType, String director, String region, Size category,
            BaseRecord status, List<ReportRecord> episodes, boolean completed,
            TimeRange quality, AuthorInfo playRecord, long playPosition,
            int sortOrder) {
        this.videoId = videoId;
        this.title = title;
        this.author = author;
        this.description = description;
        this.totalCount = totalCount;
        this.tags = tags;
        this.actors = actors;
        this.genres = genres;
        this.lastModified = lastModified;
        this.favorite = favorite;
        this.sourceType = sourceType;
        this.director = director;
        this.region = region;
        this.category = category;
        this.status = status;
        this.episodes = episodes;
        this.completed = completed;
        this.quality = quality;
        this.playRecord = playRecord;
        this.playPosition = playPosition;
        this.sortOrder = sortOrder;
    }

    /**
     * Leaves every field at its Java default (null references, zero numbers, false flags); from
     * starts from this state and fills the fields one at a time.
     */
    public VideoDetailsInfo() {
    }

    public Long getVideoId() {
        return this.videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    /**
     * The 2-suffixed accessors are the ones from and toEntity use for every field except sortOrder
     * and videoId.
     */
    public String getTitle2() {
        return this.title;
    }

    public void setTitle2(String title) {
        this.title = title;
    }

    public String getAuthor2() {
        return this.author;
    }

    public void setAuthor2(String author) {
        this.author = author;
    }

    public String getDescription2() {
        return this.description;
    }

    public void setDescription2(String description) {
        this.description = description;
    }

    public int getTotalCount2() {
        return this.totalCount;
    }

    public void setTotalCount2(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<String> getTags2() {
        return this.tags;
    }

    public void setTags2(List<String> tags) {
        this.tags = tags;
    }

    public List<TagInfo> getActors2() {
        return this.actors;
    }

    public void setActors2(List<TagInfo> actors) {
        this.actors = actors;
    }

    public List<String> getGenres2() {
        return this.genres;
    }

    public void setGenres2(List<String> genres) {
        this.genres = genres;
    }

    public long getLastModified2() {
        return this.lastModified;
    }

    public void setLastModified2(long lastModified) {
        this.lastModified = lastModified;
    }

    public boolean getFavorite2() {
        return this.favorite;
    }

    public void setFavorite2(boolean favorite) {
        this.favorite = favorite;
    }

    public int getSourceType2() {
        return this.sourceType;
    }

    public void setSourceType2(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getDirector2() {
        return this.director;
    }

    public void setDirector2(String director) {
        this.director = director;
    }

    public String getRegion2() {
        return this.region;
    }

    public void setRegion2(String region) {
        this.region = region;
    }

    public Size getCategory2() {
        return this.category;
    }

    public void setCategory2(Size category) {
        this.category = category;
    }

    public BaseRecord getStatus2() {
        return this.status;
    }

    public void setStatus2(BaseRecord status) {
        this.status = status;
    }

    public List<ReportRecord> getEpisodes2() {
        return this.episodes;
    }

    public void setEpisodes2(List<ReportRecord> episodes) {
        this.episodes = episodes;
    }

    public boolean getCompleted2() {
        return this.completed;
    }

    public void setCompleted2(boolean completed) {
        this.completed = completed;
    }

    public TimeRange getQuality2() {
        return this.quality;
    }

    public void setQuality2(TimeRange quality) {
        this.quality = quality;
    }

    public AuthorInfo getPlayRecord2() {
        return this.playRecord;
    }

    public void setPlayRecord2(AuthorInfo playRecord) {
        this.playRecord = playRecord;
    }

    public long getPlayPosition2() {
        return this.playPosition;
    }

    public void setPlayPosition2(long playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Returns null for a null response; otherwise each value is stored by reference through a
     * setter, for example a response whose getTotalCount is 12 gives totalCount 12, while videoId
     * stays null.
     */
    public static VideoDetailsInfo from(VideoDetailResponse entity) {
        if (entity == null) return null;
        VideoDetailsInfo info = new VideoDetailsInfo();
        info.setTitle2(entity.getTitle());
        info.setAuthor2(entity.getAuthor());
        info.setDescription2(entity.getDescription());
        info.setTotalCount2(entity.getTotalCount());
        info.setTags2(entity.getTags());
        info.setGenres2(entity.getGenres());
        info.setLastModified2(entity.getLastModified());
        info.setFavorite2(entity.getFavorite());
        info.setSourceType2(entity.getSourceType());
        info.setDirector2(entity.getDirector());
        info.setRegion2(entity.getRegion());
        info.setCategory2(entity.getCategory());
        info.setStatus2(entity.getStatus());
        info.setEpisodes2(entity.getEpisodes());
        info.setCompleted2(entity.getCompleted());
        info.setQuality2(entity.getQuality());
        info.setPlayRecord2(entity.getPlayRecord());
        info.setPlayPosition2(entity.getPlayPosition());
        info.setActors2(entity.getActors());
        // sortOrder uses the unsuffixed setter because no setSortOrder2 exists in this class.
        info.setSortOrder(entity.getSortOrder());
        return info;
    }

    /**
     * Never returns null: it builds a new response from the current fields, the id excepted, so
     * from(toEntity()) compares equal to this instance as long as the response getters return what
     * its setters stored.
     */
    @NonNull
    public VideoDetailResponse toEntity() {
        VideoDetailResponse entity = new VideoDetailResponse();
        entity.setTitle(this.getTitle2());
        entity.setAuthor(this.getAuthor2());
        entity.setDescription(this.getDescription2());
        entity.setTotalCount(this.getTotalCount2());
        entity.setTags(this.getTags2());
        entity.setGenres(this.getGenres2());
        entity.setLastModified(this.getLastModified2());
        entity.setFavorite(this.getFavorite2());
        entity.setSourceType(this.getSourceType2());
        entity.setDirector(this.getDirector2());
        entity.setRegion(this.getRegion2());
        entity.setCategory(this.getCategory2());
        entity.setStatus(this.getStatus2());
        entity.setEpisodes(this.getEpisodes2());
        entity.setCompleted(this.getCompleted2());
        entity.setQuality(this.getQuality2());
        entity.setPlayRecord(this.getPlayRecord2());
        entity.setPlayPosition(this.getPlayPosition2());
        entity.setActors(this.getActors2());
        entity.setSortOrder(this.getSortOrder());
        // Marks the rebuilt response as cache-sourced; from does not read this flag, so it does
        // not survive a trip back into this class.
        entity.setFromCache(true);
        return entity;
    }

    /**
     * These unsuffixed accessors work on the same fields as the suffixed ones above, so either set
     * can be used.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getGenres() {
        return genres;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<TagInfo> getActors() {
        return actors;
    }

    public void setActors(List<TagInfo> actors) {
        this.actors = actors;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Size getCategory() {
        return category;
    }

    public void setCategory(Size category) {
        this.category = category;
    }

    public BaseRecord getStatus() {
        return status;
    }

    public void setStatus(BaseRecord status) {
        this.status = status;
    }

    public boolean getCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public List<ReportRecord> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<ReportRecord> episodes) {
        this.episodes = episodes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public AuthorInfo getPlayRecord() {
        return playRecord;
    }

    public void setPlayRecord(AuthorInfo playRecord) {
        this.playRecord = playRecord;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a base instance.
     * Primitives are compared with == and objects with Objects.equals, which treats two nulls as
     * equal and compares lists element by element in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoDetailsInfo that = (VideoDetailsInfo) o;
        // Only sixteen content fields take part: two records that differ only in videoId, actors,
        // playRecord, playPosition or sortOrder, for example playPosition 0 against 5000, compare
        // equal.
        return totalCount == that.totalCount &&
                lastModified == that.lastModified &&
                favorite == that.favorite &&
                sourceType == that.sourceType &&
                completed == that.completed &&
                Objects.equals(title, that.title) &&
                Objects.equals(author, that.author) &&
                Objects.equals(description, that.description) &&
                Objects.equals(tags, that.tags) &&
                Objects.equals(genres, that.genres) &&
                Objects.equals(director, that.director) &&
                Objects.equals(region, that.region) &&
                Objects.equals(category, that.category) &&
                Objects.equals(status, that.status) &&
                Objects.equals(episodes, that.episodes) &&
                Objects.equals(quality, that.quality);
    }

    /**
     * Hashes exactly the fields equals compares, so equal objects get equal hash codes; changing
     * any of them while the object sits in a hash-based collection means the collection can no
     * longer find it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(title, author, description, totalCount, tags, genres,
                lastModified, favorite, sourceType, director, region, category, status,
                episodes, completed, quality);
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * A null session clears both the session and the DAO. Otherwise the DAO is taken from the
     * given session, so the two always match.
     */
    public void bindDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.detailsDao = daoSession != null ? daoSession.getDBVideoDetailsInfoDao() : null;
    }
}
