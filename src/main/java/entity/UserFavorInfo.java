/*
 * Holds a favorite with a nullable id, a name, a url and a list of tags, plus a DaoSession link
 * set through attachSession. It has no bean conversion, and equality covers name, url and tags but
 * not recordId.
 */
package entity;

import app.db.DaoSession;

import com.privalio.db.entities.gen.DBUserFavorInfoDao;

import java.util.List;
import java.util.Objects;

public class UserFavorInfo {

    /**
     * Transient, so Java serialization skips it; set with myDao in attachSession.
     */
    public transient DaoSession daoSession;

    public transient DBUserFavorInfoDao myDao;

    public Long recordId;

    public String name;

    public String url;

    /**
     * setTags and the constructor keep the given list itself, so later changes to that list show
     * through this record and its hash.
     */
    public List<String> tags;

    public UserFavorInfo(Long recordId, String name, String url, List<String> tags) {
        this.recordId = recordId;
        this.name = name;
        this.url = url;
        this.tags = tags;
    }

    public UserFavorInfo() {
    }

    public List<String> getTags() {
        return this.tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    /**
     * Null clears both session fields; otherwise the DAO comes from getUserFavorInfoDao.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.myDao = daoSession != null ? daoSession.getUserFavorInfoDao() : null;
    }

    public List<String> getTagsValue() {
        return this.tags;
    }

    public String getUrlValue() {
        return this.url;
    }

    public String getNameValue() {
        return this.name;
    }

    public void setTagsValue(List<String> tags) {
        this.tags = tags;
    }

    public void setUrlValue(String url) {
        this.url = url;
    }

    public void setNameValue(String name) {
        this.name = name;
    }

    @Override
    public int hashCode() {
        // Tags are hashed through List.hashCode, so element order changes the hash just as it
        // changes equality.
        return Objects.hash(name, url, tags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserFavorInfo that = (UserFavorInfo) o;
        // Tags compare by List.equals: same elements in the same order; two null lists are equal,
        // null and empty are not.
        return Objects.equals(name, that.name) &&
                Objects.equals(url, that.url) &&
                Objects.equals(tags, that.tags);
    }

}
