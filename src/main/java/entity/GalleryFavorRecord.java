/*
 * Holds one gallery favorite as a mutable record: a nullable database id, a link to a DaoSession
 * and its DAO, and eight content fields, with conversion to and from a DocumentInfo bean. toBean
 * and fromBean copy only the eight content fields, so an entity rebuilt from a bean has a null
 * recordId until setRecordId is called. attachSession must be used to set daoSession and myDao
 * together. equals and hashCode look only at content, leaving out recordId, version and the
 * session fields.
 */
package entity;

import app.data.json.DocumentInfo;
import app.data.json.Size;
import app.db.DaoSession;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBGalleryFavorRecordDao;

import java.util.Objects;

public class GalleryFavorRecord {

    /**
     * Transient, so Java serialization skips it; attachSession sets it together with myDao so the
     * two never point at different sessions.
     */
    public transient DaoSession daoSession;

    /**
     * Derived from daoSession in attachSession; it is null whenever the session passed there is
     * null.
     */
    public transient DBGalleryFavorRecordDao myDao;

    /**
     * Boxed Long so it can stay null before an id is assigned; neither bean conversion copies it
     * and equality ignores it.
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
     * Copied both ways by toBean and fromBean, yet left out of equals and hashCode, so records
     * differing only in version compare equal.
     */
    public int version;

    // 自定义方法：转换为 DTO
    @NonNull
    public DocumentInfo toBean() {
        // Always returns a fresh bean filled through the plain getters; recordId and the session
        // are not carried over.
        DocumentInfo bean = new DocumentInfo();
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
    public static GalleryFavorRecord fromBean(DocumentInfo bean) {
        // A null bean gives null, not an empty record, so callers must check the result.
        if (bean == null) return null;
        // The no-arg constructor leaves recordId null and no session attached.
        GalleryFavorRecord record = new GalleryFavorRecord();
        record.setName(bean.getName());
        record.setUrl(bean.getUrl());
        record.setState(bean.getState());
        record.setPath(bean.getPath());
        record.setStatus(bean.getStatus());
        record.setNote(bean.getNote());
        record.setTimestamp(bean.getTimestamp());
        record.setVersion(bean.getVersion());
        return record;
    }


    public GalleryFavorRecord(Long recordId, String name,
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

    public GalleryFavorRecord() {
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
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

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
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
     * Null clears both session fields; otherwise the DAO is taken from the session's
     * getGalleryFavorRecordDao.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGalleryFavorRecordDao() : null;
    }

    /**
     * Each *Value accessor reads or writes the same field as its plain counterpart, so the two
     * sets are interchangeable.
     */
    public String getNameValue() {
        return this.name;
    }

    public long getTimestampValue() {
        return this.timestamp;
    }

    public String getUrlValue() {
        return this.url;
    }

    public int getStateValue() {
        return this.state;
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

    public void setNameValue(String name) {
        this.name = name;
    }

    public void setTimestampValue(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUrlValue(String url) {
        this.url = url;
    }

    public void setStateValue(int state) {
        this.state = state;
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
        // Hashes exactly the seven fields that equals compares, keeping the two consistent; all
        // are mutable, so changing one while the record is a HashMap key or HashSet element leaves
        // it filed under its old hash.
        return Objects.hash(name, url, state, path, status, note, timestamp);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means an instance of a subclass never equals a GalleryFavorRecord.
        if (o == null || getClass() != o.getClass()) return false;
        GalleryFavorRecord that = (GalleryFavorRecord) o;
        // Example: records with recordId 1 and 2 and version 3 and 5 but the same name, url,
        // state, path, status, note and timestamp are equal and hash alike.
        return state == that.state &&
                timestamp == that.timestamp &&
                Objects.equals(name, that.name) &&
                Objects.equals(url, that.url) &&
                Objects.equals(path, that.path) &&
                Objects.equals(status, that.status) &&
                Objects.equals(note, that.note);
    }



}
