/*
 * Holds the summary fields of a gallery and converts it to and from SimpleDto. fromDto and toDto
 * both carry seven fields, name, url, rating, uploader, hidden, pages and views, but not
 * galleryId. attach binds a DaoSession and keeps its simple-info DAO in transient fields. equals
 * and hashCode use those same seven fields, and the Value accessors read and write the same fields
 * as the plain getters and setters.
 */
package app.gallery;

import app.data.json.Size;
import app.data.json.SimpleDto;
import app.db.DaoSession;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBGallerySimpleInfoDao;

import java.util.Objects;

public class SimpleGallery {
    /**
     * Left null by the no-argument constructor and by fromDto; set only through the full
     * constructor or setGalleryId.
     */
    public Long galleryId;
	public String name;
	public boolean hidden;
	public int pages;
	public int views;
	public Size rating;
	public String url;
	public String uploader;
	/** Session this entity is attached to. */
	public transient DaoSession owner;

    /** DAO obtained from the attached session. */
	public transient DBGallerySimpleInfoDao dao;

    public SimpleGallery() {
    }

    /**
     * Parameters follow a different order from the field declarations: url and rating come before
     * hidden, pages and views, so positional callers must match this order.
     */
    public SimpleGallery(Long galleryId, String name, String url, Size rating, String uploader, boolean hidden, int pages, int views) {
        this.galleryId = galleryId;
        this.name = name;
        this.url = url;
        this.rating = rating;
        this.uploader = uploader;
        this.hidden = hidden;
        this.pages = pages;
        this.views = views;
    }

    /**
     * A null DTO yields null; the returned entity has no id and no session until setGalleryId and
     * attach are called.
     */
    public static SimpleGallery fromDto(SimpleDto dto) {
        if (dto == null) return null;
        SimpleGallery e = new SimpleGallery();
        e.name = dto.getName();
        e.url = dto.getUrl();
        e.rating = dto.getRating();
        e.uploader = dto.getUploader();
        e.hidden = dto.isHidden();
        e.pages = dto.getPages();
        e.views = dto.getViews();
        return e;
    }

    @NonNull
    public SimpleDto toDto() {
        SimpleDto dto = new SimpleDto();
        dto.setName(getName());
        dto.setUrl(getUrl());
        dto.setRating(getRating());
        dto.setUploader(getUploader());
        dto.setHidden(isHidden());
        dto.setPages(getPages());
        dto.setViews(getViews());
        return dto;
    }

	public Long getGalleryId() {
        return this.galleryId;
    }

    public void setGalleryId(Long galleryId) {
        this.galleryId = galleryId;
    }

	public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

	public boolean isHidden() {
        return this.hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

	public int getPages() {
        return this.pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

	public int getViews() {
        return this.views;
    }

    public void setViews(int views) {
        this.views = views;
    }

	public Size getRating() {
        return this.rating;
    }

    public void setRating(Size rating) {
        this.rating = rating;
    }

	public String getUrl() {
            return this.url;
    }

    public void setUrl(String url) {
            this.url = url;
    }

	public String getUploader() {
            return this.uploader;
    }

    public void setUploader(String uploader) {
            this.uploader = uploader;
    }

    /** Binds this entity to a session and caches its DAO. */
    public void attach(DaoSession daoSession) {
        this.owner = daoSession;
        // Passing null clears both owner and dao, detaching the entity from any session.
        dao = (owner != null) ? owner.getDBGallerySimpleInfoDao() : null;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the seven fields that equals compares, so equal objects always hash alike
        // and galleryId does not affect either.
        return Objects.hash(name, url, rating, uploader, hidden, pages, views);
    }

	@Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing getClass means an instance of a subclass never equals a plain SimpleGallery,
        // even with identical fields.
        if (obj == null || getClass() != obj.getClass()) return false;
        SimpleGallery that = (SimpleGallery) obj;
        return hidden == that.hidden
                && pages == that.pages
                && views == that.views
                && Objects.equals(name, that.name)
                && Objects.equals(url, that.url)
                && Objects.equals(rating, that.rating)
                && Objects.equals(uploader, that.uploader);
    }

	/**
	 * Each Value accessor reads or writes the same field as its plain counterpart, e.g. a value
	 * set through setPagesValue is returned by getPages.
	 */
	public boolean isHiddenValue() {
            return isHidden();
    }

	public void setHiddenValue(boolean hidden) {
            this.hidden = hidden;
    }

	public int getPagesValue() {
            return pages;
    }

	public void setPagesValue(int pages) {
            this.pages = pages;
    }

	public int getViewsValue() {
            return views;
    }

	public void setViewsValue(int views) {
            this.views = views;
    }

	public Size getRatingValue() {
            return rating;
    }

	public void setRatingValue(Size rating) {
            this.rating = rating;
    }

	public void setUrlValue(String url) {
            this.url = url;
    }

	public String getUrlValue() {
            return url;
    }

	public String getNameValue() {
            return name;
    }

	public String getUploaderValue() {
            return uploader;
    }

	public void setUploaderValue(String uploader) {
            this.uploader = uploader;
    }

	public void setNameValue(String name) {
            this.name = name;
    }
}
