/*
 * Holds one novel favorite as a mutable record with a nullable id, a DaoSession link and eight
 * content fields, and converts it to and from a BookInfo bean. Conversion in either direction
 * copies the content fields one-to-one and drops recordId and the session, so a rebuilt entity
 * needs setRecordId before it refers to a stored row. attachSession keeps daoSession and myDao in
 * step. Equality and hashing cover seven content fields, excluding recordId and version.
 */
package entity;

import app.data.json.BookInfo;
import app.data.json.Size;
import app.db.DaoSession;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBNovelFavorRecordDao;

import java.util.Objects;

public class NovelFavorRecord {

    /**
     * Transient, so Java serialization leaves it out; set through attachSession so myDao matches
     * it.
     */
    public transient DaoSession daoSession;

    /**
     * Null whenever attachSession received a null session.
     */
    public transient DBNovelFavorRecordDao myDao;

    /**
     * Nullable until an id is assigned; not part of the bean conversions or of equality.
     */
    public Long recordId;

    public String name;

    public String url;

    public int state;

    public String path;

    public Size status;

    public String note;

    public long timestamp;

    /**
     * Travels through toBean and fromBean but is not compared by equals or hashed.
     */
    public int version;

    // 自定义方法：转换为 DTO
    @NonNull
    public BookInfo toBean() {
        // The returned bean is always new and non-null; recordId is not copied.
        BookInfo bean = new BookInfo();
        bean.setName(getName());
        bean.setUrl(getUrl());
        bean.setState(getState());
        bean.setPath(getPath());
        bean.setStatus(getStatus());
        bean.setNote(getNote());
        bean.setTimestamp(getTimestamp());
        bean.setVersion(getVersion());
        return bean;
    }

    // 自定义方法：从 DTO 构建实体
    public static NovelFavorRecord fromBean(BookInfo bean) {
        // Null input yields null rather than a default record.
        if (bean == null) return null;
        NovelFavorRecord record = new NovelFavorRecord();
        // Uses the *Value setters, which write the same fields as the plain setters; version has
        // no *Value setter, hence setVersion below.
        record.setNameValue(bean.getName());
        record.setUrlValue(bean.getUrl());
        record.setStateValue(bean.getState());
        record.setPathValue(bean.getPath());
        record.setStatusValue(bean.getStatus());
        record.setNoteValue(bean.getNote());
        record.setTimestampValue(bean.getTimestamp());
        record.setVersion(bean.getVersion());
        return record;
    }


    public NovelFavorRecord(Long recordId, String name,
                            String url, int state, String path,
                            Size status, String note,
                            long timestamp, int version) {
        this.recordId = recordId;
        this.name = name;
        this.url = url;
        this.state = state;
        this.path = path;
        this.status = status;
        this.note = note;
        this.timestamp = timestamp;
        this.version = version;
    }

    public NovelFavorRecord() {
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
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
     * Passing null clears both daoSession and myDao; otherwise myDao comes from
     * getNovelFavorRecordDao.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getNovelFavorRecordDao() : null;
    }

    /**
     * The *Value accessors are aliases over the same fields as the plain getters and setters.
     */
    public int getStateValue() {
        return this.state;
    }

    public String getNameValue() {
        return this.name;
    }

    public long getTimestampValue() {
        return this.timestamp;
    }

    public String getUrlValue() {
        return this.url;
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

    public void setStateValue(int state) {
        this.state = state;
    }

    public void setNameValue(String name) {
        this.name = name;
    }

    public void setTimestampValue(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUrlValue(String url) {
        this.url = url;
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

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal records hash alike; mutating any of them
        // while the record is a hash key moves it to a different hash.
        return Objects.hash(name, url, state, path, status, note, timestamp);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so subclasses never compare equal to this type.
        if (o == null || getClass() != o.getClass()) return false;
        NovelFavorRecord that = (NovelFavorRecord) o;
        // Example: two records that differ only in recordId (7 vs 8) and version (1 vs 2) are
        // equal.
        return state == that.state &&
                timestamp == that.timestamp &&
                Objects.equals(name, that.name) &&
                Objects.equals(url, that.url) &&
                Objects.equals(path, that.path) &&
                Objects.equals(status, that.status) &&
                Objects.equals(note, that.note);
    }


}
