/*
 * Holds one favorite entry: an id, a title and four independent boolean flags, plus an attachOwner
 * hook that ties it to a DAO session. Every apply method writes exactly the same field as its
 * matching setter, so the two families are interchangeable. Neither family validates input or
 * touches the session.
 */
package model;

import app.db.DaoSession;

import com.privalio.db.entities.gen.DBFavorInfoDao;

public class FavorInfo {
    public Long favorId;
    public String title;
    public boolean pinned;
    public boolean starred;
    public boolean shared;
    public boolean locked;

    /**
     * Transient, so Java serialization of the entry skips the session and its DAO.
     */
    public transient DaoSession owner;
    public transient DBFavorInfoDao favorInfoDao;

    public FavorInfo(
            Long favorId,
            String title,
            boolean pinned,
            boolean starred,
            boolean shared,
            boolean locked
    ) {
        this.favorId = favorId;
        this.title = title;
        this.pinned = pinned;
        this.starred = starred;
        this.shared = shared;
        this.locked = locked;
    }

    // Binds this entity to a session and caches its DAO
    public void attachOwner(DaoSession owner) {
        this.owner = owner;
        // A null session also clears the cached DAO, keeping the two fields consistent.
        this.favorInfoDao = owner != null ? owner.getDBFavorInfoDao() : null;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isStarred() {
        return starred;
    }

    public Long getFavorId() {
        return favorId;
    }

    public String getTitle() {
        return title;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setFavorId(Long favorId) {
        this.favorId = favorId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same effect as setPinned; the remaining apply methods below mirror their setters the same
     * way.
     */
    public void applyPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void applyLocked(boolean locked) {
        this.locked = locked;
    }

    public void applyShared(boolean shared) {
        this.shared = shared;
    }

    public void applyStarred(boolean starred) {
        this.starred = starred;
    }

    public void applyTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves the id and title null and all four flags false.
     */
    public FavorInfo() {}
}
