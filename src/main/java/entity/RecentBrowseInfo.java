/*
 * Holds one recently browsed entry as a mutable record with a nullable id, a DaoSession link and
 * seven content fields, and converts it to and from a ContentItem bean. Unlike the favorite
 * records it has no note field, so conversion and equality cover one field fewer. Both conversions
 * skip recordId and the session, and attachSession sets daoSession and myDao together.
 */
package entity;

import app.data.json.ContentItem;
import app.data.json.Size;
import app.db.DaoSession;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBRecentBrowseInfoDao;

import java.util.Objects;

public class RecentBrowseInfo {

    /**
     * Transient, so Java serialization skips it; set only through attachSession.
     */
    public transient DaoSession daoSession;

    /**
     * Follows daoSession: null when attachSession received null.
     */
    public transient DBRecentBrowseInfoDao myDao;

    /**
     * Nullable until assigned; excluded from the conversions and from equals, though
     * getRecordIdValue and setRecordIdValue also reach it.
     */
    public Long recordId;

    public int state;

    public String name;

    public String url;

    public String path;

    public Size status;

    public long timestamp;

    /**
     * Copied by the conversions but ignored by equals and hashCode.
     */
    public int version;

    // 自定义方法：转换为 DTO
    @NonNull
    public ContentItem toBean() {
        // Always returns a new bean; recordId is not copied.
        ContentItem bean = new ContentItem();
        bean.setState(getState());
        bean.setName(getName());
        bean.setUrl(getUrl());
        bean.setPath(getPath());
        bean.setStatus(getStatus());
        bean.setTimestamp(getTimestamp());
        bean.setVersion(getVersion());
        return bean;
    }

    // 自定义方法：从 DTO 构建实体
    public static RecentBrowseInfo fromBean(ContentItem bean) {
        // A null bean yields null.
        if (bean == null) return null;
        RecentBrowseInfo record = new RecentBrowseInfo();
        record.setState(bean.getState());
        record.setName(bean.getName());
        record.setUrl(bean.getUrl());
        record.setPath(bean.getPath());
        record.setStatus(bean.getStatus());
        record.setTimestamp(bean.getTimestamp());
        record.setVersion(bean.getVersion());
        return record;
    }


    /**
     * Argument order starts with state after recordId, so positional callers must match it.
     */
    public RecentBrowseInfo(Long recordId, int state, String name,
                            String url, String path, Size status,
                            long timestamp, int version) {
        this.recordId = recordId;
        this.state = state;
        this.name = name;
        this.url = url;
        this.path = path;
        this.status = status;
        this.timestamp = timestamp;
        this.version = version;
    }

    public RecentBrowseInfo() {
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

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Size getStatus() {
        return this.status;
    }

    public void setStatus(Size status) {
        this.status = status;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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
     * Null clears both session fields; otherwise the DAO comes from getRecentBrowseInfoDao.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getRecentBrowseInfoDao() : null;
    }

    /**
     * The *Value accessors, including this recordId pair, read and write the same fields as the
     * plain accessors.
     */
    public Long getRecordIdValue() {
        return this.recordId;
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

    public long getTimestampValue() {
        return this.timestamp;
    }

    public String getPathValue() {
        return this.path;
    }

    public int getStateValue() {
        return this.state;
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

    public void setTimestampValue(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPathValue(String path) {
        this.path = path;
    }

    public void setStateValue(int state) {
        this.state = state;
    }

    public void setRecordIdValue(Long recordId) {
        this.recordId = recordId;
    }

    @Override
    public int hashCode() {
        // Hashes the six fields equals compares; changing any of them while the entry is a hash
        // key strands it under its old hash.
        return Objects.hash(state, name, url, path, status, timestamp);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so subclasses never compare equal.
        if (o == null || getClass() != o.getClass()) return false;
        RecentBrowseInfo that = (RecentBrowseInfo) o;
        // Example: entries with recordId 4 and 5 but identical state, name, url, path, status and
        // timestamp are equal.
        return state == that.state &&
                timestamp == that.timestamp &&
                Objects.equals(name, that.name) &&
                Objects.equals(url, that.url) &&
                Objects.equals(path, that.path) &&
                Objects.equals(status, that.status);
    }



}
