/*
 * Holds one mutable record with a nullable id, a DaoSession link and eight content fields, and
 * converts it to and from a ResourceRecord bean whose fields carry different names. toBean and
 * fromBean apply the same renaming in opposite directions, so a round trip restores every content
 * field but not recordId or the session. attachSession sets daoSession and myDao together. equals
 * and hashCode cover seven content fields and ignore recordId and version.
 */
package entity;

import app.data.json.ResourceRecord;
import app.data.json.Size;
import app.db.DaoSession;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBNovelWelroMexDao;

import java.util.Objects;

public class NovelWelroMex {

    /**
     * Transient, so Java serialization skips it; assigned together with myDao in attachSession.
     */
    public transient DaoSession daoSession;

    /**
     * Null whenever the session given to attachSession is null.
     */
    public transient DBNovelWelroMexDao myDao;

    /**
     * Stays null until an id is assigned; skipped by both conversions and by equality.
     */
    public Long recordId;

    public String name;

    public int state;

    public String url;

    public String path;

    public Size status;

    public String note;

    public long timestamp;

    /**
     * Mapped to the bean's level, but not compared in equals.
     */
    public int version;


    // 自定义方法：转换为 DTO
    @NonNull
    public ResourceRecord toBean() {
        // Renaming used here: state becomes priority, url becomes label, path becomes summary,
        // status becomes detail, note becomes the bean's url and version becomes level; name and
        // timestamp keep their names.
        ResourceRecord bean = new ResourceRecord();
        bean.setName(getName());
        bean.setPriority(getState());
        bean.setLabel(getUrl());
        bean.setSummary(getPath());
        bean.setDetail(getStatus());
        bean.setUrl(getNote());
        bean.setTimestamp(getTimestamp());
        bean.setLevel(getVersion());
        return bean;
    }

    // 自定义方法：从 DTO 构建实体
    public static NovelWelroMex fromBean(ResourceRecord bean) {
        // Null in gives null out.
        if (bean == null) return null;
        // Reads each bean field back into the entity field it was written from in toBean, e.g.
        // bean.getLabel() fills url and bean.getUrl() fills note.
        NovelWelroMex record = new NovelWelroMex();
        record.setName(bean.getName());
        record.setState(bean.getPriority());
        record.setUrl(bean.getLabel());
        record.setPath(bean.getSummary());
        record.setStatus(bean.getDetail());
        record.setNote(bean.getUrl());
        record.setTimestamp(bean.getTimestamp());
        record.setVersion(bean.getLevel());
        return record;
    }


    /**
     * Argument order puts state before url, unlike the other record types' constructors, so
     * positional calls must follow this order.
     */
    public NovelWelroMex(Long recordId, String name, int state,
                             String url, String path, Size status,
                             String note, long timestamp, int version) {
        this.recordId = recordId;
        this.name = name;
        this.state = state;
        this.url = url;
        this.path = path;
        this.status = status;
        this.note = note;
        this.timestamp = timestamp;
        this.version = version;
    }

    public NovelWelroMex() {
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
     * Null clears both session fields; otherwise the DAO comes from getNovelWelroMexDao.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getNovelWelroMexDao() : null;
    }

    /**
     * The *Value accessors share fields with the plain accessors and can be used in their place.
     */
    public int getStateValue() {
        return this.state;
    }

    public long getTimestampValue() {
        return this.timestamp;
    }

    public String getNameValue() {
        return this.name;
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

    public void setTimestampValue(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setNameValue(String name) {
        this.name = name;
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
        // Same seven fields as equals, listed in a different order; the set matters for
        // consistency with equals, while the order only changes the hash value.
        return Objects.hash(name, state, url, path, status, note, timestamp);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so subclass instances are never equal.
        if (o == null || getClass() != o.getClass()) return false;
        NovelWelroMex that = (NovelWelroMex) o;
        // Example: with equal name, state, url, path, status, note and timestamp, records with
        // recordId 1 and 9 are equal even if their versions differ.
        return state == that.state &&
                timestamp == that.timestamp &&
                Objects.equals(name, that.name) &&
                Objects.equals(url, that.url) &&
                Objects.equals(path, that.path) &&
                Objects.equals(status, that.status) &&
                Objects.equals(note, that.note);
    }



}
