/*
 * Holds one banner as a mutable record and converts it to and from the Meta transfer object.
 * fromDto reads a Meta into a new BannerInfo through the setters, and toDto writes the fields back
 * into a fresh Meta through the alias getters. The id never passes through Meta, so it is set
 * separately, through the full constructor or setId. attachSession binds a DaoSession and caches
 * that session's banner DAO.
 */
package app.entity;

import app.data.json.Meta;
import app.data.json.Size;
import app.db.DaoSession;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBBannerInfoDao;

import java.util.Objects;

public class BannerInfo {

    /**
     * Transient, so Java serialization skips the session and the DAO; both stay null until
     * attachSession is called.
     */
    public transient DaoSession daoSession;
    public transient DBBannerInfoDao bannerInfoDao;

    /** 基本信息: ID */
    public Long id;

    /** 状态 */
    public int status;

    /** 类型 */
    public int type;

    /** 图片 */
    public String imageUrl;

    /** 跳转地址 */
    public String linkUrl;

    /** 目标目录 */
    public Size catalog;

    /** 标题 */
    public String title;

    public String subtitle;

    public Meta.MetaEntry target;

    public BannerInfo() {}

    /**
     * Sets every persisted field in one call, including id, which the DTO path leaves null.
     */
    public BannerInfo(Long id, int status, int type, String imageUrl, String linkUrl, Size catalog, String title, String subtitle,  Meta.MetaEntry target) {
        this.id = id;
        this.status = status;
        this.type = type;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.catalog = catalog;
        this.title = title;
        this.subtitle = subtitle;
        this.target = target;
    }


    /**
     * Returns null for a null Meta. Otherwise it copies the eight Meta fields, leaves id null and
     * leaves the DAO fields unset, so a caller that needs them must call setId and attachSession
     * afterwards.
     */
    public static BannerInfo fromDto(Meta meta) {
        if (meta == null) {
            return null;
        }
        BannerInfo target = new BannerInfo();
        target.setImageUrl(meta.getImageUrl());
        target.setStatus(meta.getStatus());
        target.setLinkUrl(meta.getLinkUrl());
        target.setType(meta.getType());
        // setCatalogAlt and setSubtitleAlt assign the same fields as setCatalog and setSubtitle,
        // so either form gives the same result.
        target.setCatalogAlt(meta.getCatalog());
        target.setTitle(meta.getTitle());
        target.setTarget(meta.getTarget());
        target.setSubtitleAlt(meta.getSubtitle());
        return target;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCatalog(Size catalog) {
        this.catalog = catalog;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTarget(Meta.MetaEntry target) {
        this.target = target;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSubtitleAlt(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCatalogAlt(Size catalog) {
        this.catalog = catalog;
    }

    /**
     * Builds a new Meta from the alias getters, which read the same fields as the plain getters;
     * id and the DAO fields are not carried over.
     */
    @NonNull
    public Meta toDto() {
        Meta dto = new Meta();
        dto.setImageUrl(getImagePath());
        dto.setStatus(getStatusCode());
        dto.setLinkUrl(getLinkUrlText());
        dto.setType(getTypeId());
        dto.setCatalog(getCatalogRef());
        dto.setTitle(getTitleText());
        dto.setTarget(getTargetValue());
        dto.setSubtitle(getSubtitleText());
        return dto;
    }

    /**
     * Passing null clears both the session and the cached DAO, so detaching leaves no DAO from an
     * earlier session behind.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.bannerInfoDao = Objects.nonNull(daoSession) ? daoSession.getDBBannerInfoDao() : null;
    }

    public Long getId() {
        return this.id;
    }
    public int getType() {
        return this.type;
    }
    public String getImageUrl() {
        return this.imageUrl;
    }
    /**
     * Compares status, type, imageUrl, linkUrl, catalog, title and target, and ignores id and
     * subtitle. For example, two banners with the same fields but ids 1 and 2, or with different
     * subtitles, are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BannerInfo that = (BannerInfo) o;
        return status == that.status && type == that.type && Objects.equals(imageUrl, that.imageUrl) && Objects.equals(linkUrl, that.linkUrl) && Objects.equals(catalog, that.catalog) && Objects.equals(title, that.title) && Objects.equals(target, that.target);
    }
    public int getStatus() {
        return this.status;
    }
    public String getTitle() {
        return this.title;
    }
    public Meta.MetaEntry getTarget() {
        return this.target;
    }
    /**
     * Hashes exactly the fields that equals compares, so equal banners share a hash code, as
     * hash-based collections require.
     */
    @Override
    public int hashCode() {
        return Objects.hash(status, type, imageUrl, linkUrl, catalog, title, target);
    }
    public String getLinkUrl() {
        return this.linkUrl;
    }
    public String getSubtitle() {
        return this.subtitle;
    }
    public Size getCatalog() {
        return this.catalog;
    }
    /**
     * The alias getters from here on return the same fields as the plain getters; toDto reads
     * these.
     */
    public int getTypeId() {
        return this.type;
    }
    public String getImagePath() {
        return this.imageUrl;
    }
    public int getStatusCode() {
        return this.status;
    }
    public String getTitleText() {
        return this.title;
    }
    public Meta.MetaEntry getTargetValue() {
        return this.target;
    }
    public String getLinkUrlText() {
        return this.linkUrl;
    }
    public String getSubtitleText() {
        return this.subtitle;
    }
    public Size getCatalogRef() {
        return this.catalog;
    }
    public void setId(Long id) {
        this.id = id;
    }
    /**
     * The alias setters below write the same fields as their plain counterparts, so changing one
     * changes what both getter forms return.
     */
    public void setTypeAlt(int type) {
        this.type = type;
    }
    public void setImagePath(String imagePath) {
        this.imageUrl = imagePath;
    }
    public void setStatusCode(int status) {
        this.status = status;
    }
    public void setTitleText(String title) {
        this.title = title;
    }
    public void setTargetValue(Meta.MetaEntry target) {
        this.target = target;
    }
    public void setLinkUrlText(String linkUrl) {
        this.linkUrl = linkUrl;
    }

}
