/*
 * Holds one video favorite as a mutable record with a nullable id, a DaoSession link and eight
 * content fields including a duration, and converts it to and from a FavoriteItem bean. It has no
 * state field, unlike the other favorite records. Conversions copy the content fields and version
 * but not recordId or the session; equality covers seven content fields.
 */
package entity;

import app.data.json.FavoriteItem;
import app.data.json.Size;
import app.db.DaoSession;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBVideoFavorRecordDao;

import java.util.Objects;

public class VideoFavorRecord {

    /**
     * Transient, so Java serialization skips it; attachSession sets it with myDao.
     */
    public transient DaoSession daoSession;


    /**
     * Null whenever the session passed to attachSession is null.
     */
    public transient DBVideoFavorRecordDao myDao;

    /**
     * Nullable until assigned; not copied by the conversions and not compared.
     */
    public Long recordId;

    public String name;

    public String url;

    public String path;

    public Size status;

    public String note;

    public long timestamp;

    public long duration;

    /**
     * Converted both ways but not part of equals or hashCode.
     */
    public int version;

    public VideoFavorRecord(Long recordId, String name,
                            String url, String path, Size status,
                            String note, long timestamp, long duration, int version) {
        this.recordId = recordId;
        this.name = name;
        this.url = url;
        this.path = path;
        this.status = status;
        this.note = note;
        this.timestamp = timestamp;
        this.duration = duration;
        this.version = version;
    }

    public VideoFavorRecord() {
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Size getStatus() {
        return this.status;
    }

    public void setStatus(Size status) {
        this.status = status;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Null clears both session fields; otherwise the DAO comes from getVideoFavorRecordDao.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.myDao = daoSession != null ? daoSession.getVideoFavorRecordDao() : null;
    }

    /**
     * The *Value accessors read and write the same fields as the plain accessors.
     */
    public long getTimestampValue() {
        return this.timestamp;
    }

    public String getNameValue() {
        return this.name;
    }

    public long getDurationValue() {
        return this.duration;
    }

    public Size getStatusValue() {
        return this.status;
    }

    public String getPathValue() {
        return this.path;
    }

    public String getNoteValue() {
        return this.note;
    }

    public String getUrlValue() {
        return this.url;
    }

    public void setTimestampValue(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setNameValue(String name) {
        this.name = name;
    }

    public void setDurationValue(long duration) {
        this.duration = duration;
    }

    public void setStatusValue(Size status) {
        this.status = status;
    }

    public void setPathValue(String path) {
        this.path = path;
    }

    public void setNoteValue(String note) {
        this.note = note;
    }

    public void setUrlValue(String url) {
        this.url = url;
    }

    @Override
    public int hashCode() {
        // Hashes the seven fields equals uses, so equal records share a hash; mutating one while
        // the record is a hash key leaves it under the old hash.
        return Objects.hash(name, url, path, status, note, timestamp, duration);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoFavorRecord that = (VideoFavorRecord) o;
        // Example: records with the same content but recordId 2 and 3 are equal, while a duration
        // of 1000 against 1001 makes them unequal.
        return timestamp == that.timestamp &&
                duration == that.duration &&
                Objects.equals(name, that.name) &&
                Objects.equals(url, that.url) &&
                Objects.equals(path, that.path) &&
                Objects.equals(status, that.status) &&
                Objects.equals(note, that.note);
    }

    public static VideoFavorRecord fromBean(FavoriteItem bean) {
        // Null input gives null; the new record starts with a null recordId.
        if (bean == null) return null;
        VideoFavorRecord record = new VideoFavorRecord();
        record.setName(bean.getName());
        // setUrlValue writes the same field as setUrl, so mixing the two kinds of setters here has
        // no effect on the result.
        record.setUrlValue(bean.getUrl());
        record.setPath(bean.getPath());
        record.setStatus(bean.getStatus());
        record.setNote(bean.getNote());
        record.setTimestamp(bean.getTimestamp());
        record.setDuration(bean.getDuration());
        record.setVersion(bean.getVersion());
        return record;
    }

    @NonNull
    public FavoriteItem toBean() {
        // Uses the *Value getters where they exist; version has none, so getVersion is used, and
        // the bean is always non-null.
        FavoriteItem bean = new FavoriteItem();
        bean.setName(getNameValue());
        bean.setUrl(getUrlValue());
        bean.setPath(getPathValue());
        bean.setStatus(getStatusValue());
        bean.setNote(getNoteValue());
        bean.setTimestamp(getTimestampValue());
        bean.setDuration(getDurationValue());
        bean.setVersion(getVersion());
        return bean;
    }
}
