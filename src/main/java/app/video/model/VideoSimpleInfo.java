/*
 * Holds a short video summary as a locally stored model and converts it to and from
 * VideoSimpleEntity. from copies ten summary fields into a fresh instance through the 2-suffixed
 * setters and leaves videoId null; toEntity copies the same ten back through the matching getters.
 * bindDaoSession attaches the transient database session and its DAO. Equality and hashing use
 * those ten fields and ignore the id and both DAO fields.
 */
package app.video.model;

import app.data.json.BaseRecord;
import app.data.json.Size;
import app.data.json.VideoSimpleEntity;
import app.db.DaoSession;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBVideoSimpleInfoDao;

import java.util.Objects;

public class VideoSimpleInfo {

    /**
     * Transient and outside equals and hashCode; only bindDaoSession sets it, together with
     * simpleDao.
     */
    public transient DaoSession daoSession;
    public transient DBVideoSimpleInfoDao simpleDao;

    /**
     * A boxed Long that may be null; from does not set it, toEntity does not copy it, and equals
     * ignores it.
     */
    public Long videoId;//视频ID

    public String title;//标题

    public String subtitle;//子标题，集数描述

    public Size category;//分类

    public int episodeCount;//总集数

    public long lastPlayTime;//最近播放时间

    public boolean favorite;//是否收藏

    public String region;//地区

    public int sourceType;//来源类型

    public BaseRecord status;//状态

    public int sequence;//序列

    /**
     * from and toEntity use these suffixed accessors; the unsuffixed ones further down touch the
     * same fields, so a change through either set is seen by both.
     */
    public int getSequence2() {
        return this.sequence;
    }

    public void setSequence2(int sequence) {
        this.sequence = sequence;
    }

    public long getLastPlayTime2() {
        return this.lastPlayTime;
    }

    public void setLastPlayTime2(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public int getEpisodeCount2() {
        return this.episodeCount;
    }

    public void setEpisodeCount2(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public boolean getFavorite2() {
        return this.favorite;
    }

    public void setFavorite2(boolean favorite) {
        this.favorite = favorite;
    }

    public BaseRecord getStatus2() {
        return this.status;
    }

    public void setStatus2(BaseRecord status) {
        this.status = status;
    }

    public Size getCategory2() {
        return this.category;
    }

    public void setCategory2(Size category) {
        this.category = category;
    }

    public String getSubtitle2() {
        return this.subtitle;
    }

    public void setSubtitle2(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getRegion2() {
        return this.region;
    }

    public void setRegion2(String region) {
        this.region = region;
    }

    public String getTitle2() {
        return this.title;
    }

    public void setTitle2(String title) {
        this.title = title;
    }

    public Long getVideoId() {
        return this.videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public int getSourceType2() {
        return this.sourceType;
    }

    public void setSourceType2(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Assigns every data field in declaration order; the DAO fields stay null until bindDaoSession
     * is called.
     */
    public VideoSimpleInfo(Long videoId, String title, String subtitle, Size category, int episodeCount,
            long lastPlayTime, boolean favorite, String region, int sourceType, BaseRecord status,
            int sequence) {
        this.videoId = videoId;
        this.title = title;
        this.subtitle = subtitle;
        this.category = category;
        this.episodeCount = episodeCount;
        this.lastPlayTime = lastPlayTime;
        this.favorite = favorite;
        this.region = region;
        this.sourceType = sourceType;
        this.status = status;
        this.sequence = sequence;
    }

    /**
     * Every field starts at its Java default; from builds on this state.
     */
    public VideoSimpleInfo() {
    }

    /**
     * Returns null for a null entity. Otherwise each value is stored by reference, for example an
     * entity with episodeCount 24 and sequence 3 gives an info with the same two values and a null
     * videoId.
     */
    public static VideoSimpleInfo from(VideoSimpleEntity entity) {
        if (entity == null) return null;
        VideoSimpleInfo info = new VideoSimpleInfo();
        info.setTitle2(entity.getTitle());
        info.setSubtitle2(entity.getSubtitle());
        info.setCategory2(entity.getCategory());
        info.setEpisodeCount2(entity.getEpisodeCount());
        info.setLastPlayTime2(entity.getLastPlayTime());
        info.setFavorite2(entity.getFavorite());
        info.setRegion2(entity.getRegion());
        info.setSourceType2(entity.getSourceType());
        info.setStatus2(entity.getStatus());
        info.setSequence2(entity.getSequence());
        return info;
    }

    /**
     * Never returns null; because from and toEntity cover the same ten fields, from(toEntity())
     * compares equal to this instance as long as the entity getters return what its setters
     * stored.
     */
    @NonNull
    public VideoSimpleEntity toEntity() {
        VideoSimpleEntity entity = new VideoSimpleEntity();
        entity.setTitle(this.getTitle2());
        entity.setSubtitle(this.getSubtitle2());
        entity.setCategory(this.getCategory2());
        entity.setEpisodeCount(this.getEpisodeCount2());
        entity.setLastPlayTime(this.getLastPlayTime2());
        entity.setFavorite(this.getFavorite2());
        entity.setRegion(this.getRegion2());
        entity.setSourceType(this.getSourceType2());
        entity.setStatus(this.getStatus2());
        entity.setSequence(this.getSequence2());
        return entity;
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

    /**
     * Requires the exact same runtime class; object fields are compared with Objects.equals, so
     * two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoSimpleInfo that = (VideoSimpleInfo) o;
        // Two summaries that differ only in videoId, for example 7 against null, still compare
        // equal.
        return episodeCount == that.episodeCount &&
                lastPlayTime == that.lastPlayTime &&
                favorite == that.favorite &&
                sourceType == that.sourceType &&
                Objects.equals(title, that.title) &&
                Objects.equals(subtitle, that.subtitle) &&
                Objects.equals(category, that.category) &&
                Objects.equals(region, that.region) &&
                Objects.equals(status, that.status) &&
                sequence == that.sequence;
    }

    /**
     * Hashes the same ten fields that equals compares, which keeps equal summaries on equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(title, subtitle, category, episodeCount, lastPlayTime,
                favorite, region, sourceType, status, sequence);
    }

    /**
     * A null session clears both fields; otherwise the DAO is taken from the given session, so the
     * pair always matches.
     */
    public void bindDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.simpleDao = daoSession != null ? daoSession.getDBVideoSimpleInfoDao() : null;
    }

}
