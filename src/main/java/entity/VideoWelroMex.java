/*
 * Holds one video browse entry as a mutable record with a nullable id, a DaoSession link and nine
 * content fields, including a duration and a position, and converts it to and from a
 * VideoBrowseBean. Both conversions copy all nine content fields but not recordId or the session.
 * attachSession keeps daoSession and myDao in step. equals and hashCode include position along
 * with the other content fields except version, so the same video at two different positions gives
 * two unequal records.
 */
package entity;

import app.data.json.Size;
import app.data.json.VideoBrowseBean;
import app.db.DaoSession;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBVideoWelroMexDao;

import java.util.Objects;

public class VideoWelroMex {

    /**
     * Declared before the fields; field initialization does not depend on this order, since no
     * field has an initializer.
     */
    public VideoWelroMex() {

    }

    /**
     * Transient, so Java serialization skips it; set with myDao through attachSession.
     */
    public transient DaoSession daoSession;

    /**
     * Null whenever attachSession received a null session.
     */
    public transient DBVideoWelroMexDao myDao;

    /**
     * Nullable until an id is assigned; excluded from the conversions and from equality.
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
     * Copied by both conversions and compared by equals, unlike version.
     */
    public long position;

    /**
     * Copied both ways but ignored by equals and hashCode.
     */
    public int version;


    // 自定义方法：转换为 DTO
    @NonNull
    public VideoBrowseBean toBean() {
        // Always builds a new non-null bean; recordId is not carried over.
        VideoBrowseBean bean = new VideoBrowseBean();
        bean.setName(getName());
        bean.setUrl(getUrl());
        bean.setPath(getPath());
        bean.setStatus(getStatus());
        bean.setNote(getNote());
        bean.setTimestamp(getTimestamp());
        bean.setDuration(getDuration());
        bean.setPosition(getPosition());
        bean.setVersion(getVersion());
        return bean;
    }

    // 自定义方法：从 DTO 构建实体
    public static VideoWelroMex fromBean(VideoBrowseBean bean) {
        // A null bean yields null.
        if (bean == null) return null;
        VideoWelroMex record = new VideoWelroMex();
        // Plain setters and *Value setters are mixed here; both kinds write the same fields, so
        // each bean value lands in its namesake field.
        record.setNameValue(bean.getName());
        record.setUrl(bean.getUrl());
        record.setPathValue(bean.getPath());
        record.setStatus(bean.getStatus());
        record.setNoteValue(bean.getNote());
        record.setTimestamp(bean.getTimestamp());
        record.setDurationValue(bean.getDuration());
        record.setPosition(bean.getPosition());
        record.setVersion(bean.getVersion());
        return record;
    }


    /**
     * Argument order puts duration before position, both long, so swapping them compiles silently.
     */
    public VideoWelroMex(Long recordId, String name,
                             String url, String path, Size status,
                             String note, long timestamp, long duration, long position,
                             int version) {
        this.recordId = recordId;
        this.name = name;
        this.url = url;
        this.path = path;
        this.status = status;
        this.note = note;
        this.timestamp = timestamp;
        this.duration = duration;
        this.position = position;
        this.version = version;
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

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getPosition() {
        return this.position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Size getStatus() {
        return this.status;
    }

    public void setStatus(Size status) {
        this.status = status;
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
     * Null clears both session fields; otherwise the DAO comes from getVideoWelroMexDao.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getVideoWelroMexDao() : null;
    }

    /**
     * The *Value accessors are aliases over the same fields as the plain ones.
     */
    public String getPathValue() {
        return this.path;
    }

    public String getNoteValue() {
        return this.note;
    }

    public String getNameValue() {
        return this.name;
    }

    public long getDurationValue() {
        return this.duration;
    }

    public long getTimestampValue() {
        return this.timestamp;
    }

    public long getPositionValue() {
        return this.position;
    }

    public String getUrlValue() {
        return this.url;
    }

    public Size getStatusValue() {
        return this.status;
    }

    public void setPathValue(String path) {
        this.path = path;
    }

    public void setNoteValue(String note) {
        this.note = note;
    }

    public void setNameValue(String name) {
        this.name = name;
    }

    public void setDurationValue(long duration) {
        this.duration = duration;
    }

    public void setTimestampValue(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPositionValue(long position) {
        this.position = position;
    }

    public void setUrlValue(String url) {
        this.url = url;
    }

    public void setStatusValue(Size status) {
        this.status = status;
    }

    @Override
    public int hashCode() {
        // Hashes the eight fields equals compares; mutating any of them, for example position,
        // while the entry is a hash key leaves it under its old hash.
        return Objects.hash(name, url, path, status, note, timestamp, duration, position);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so subclass instances never compare equal.
        if (o == null || getClass() != o.getClass()) return false;
        VideoWelroMex that = (VideoWelroMex) o;
        // Example: two entries that differ only in position, 30000 vs 45000, are unequal, while
        // entries that differ only in recordId or version are equal.
        return timestamp == that.timestamp &&
                duration == that.duration &&
                position == that.position &&
                Objects.equals(name, that.name) &&
                Objects.equals(url, that.url) &&
                Objects.equals(path, that.path) &&
                Objects.equals(status, that.status) &&
                Objects.equals(note, that.note);
    }

}
