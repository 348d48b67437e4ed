/*
 * Holds the stored fields of a detailed gallery record and converts it to and from DetailsDto.
 * fromDto copies every DTO field except the id; toDto copies them back and marks the DTO as coming
 * from the database. attach binds a DaoSession and keeps its gallery-details DAO in transient
 * fields. equals and hashCode compare content fields only, leaving out galleryId, details,
 * timestamp, comments and the session fields, and the Alt and 2 accessors read and write the same
 * fields as the plain ones.
 */
package app.gallery;

import app.data.dto.DetailsDto;
import app.data.json.AuthorInfo;
import app.data.json.Size;
import app.data.json.TagInfo;
import app.db.DaoSession;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBGalleryDetailsInfoDao;

import java.util.List;
import java.util.Objects;

public class GalleryDetails {
    /**
     * Left null by the no-argument constructor and by fromDto; only the full constructor or
     * setGalleryId fill it, and toDto never passes it on.
     */
    public Long galleryId;
	
	public String name;
	public String url;
	public int pages;
	public String tag;

	public String remark;
	public Size rating;
	public List<String> tags;
	public List<TagInfo> comments;
	public String uploader;

	public int fileCount;
	public int views;
	public boolean bookmarked;
	public boolean downloaded;
	public int score;

	public List<Size> previewList;
	public boolean hidden;
	/**
	 * Carried through both DTO conversions but left out of equals and hashCode.
	 */
	public AuthorInfo details;
	/**
	 * Also excluded from equals and hashCode, so two records differing only in timestamp compare
	 * equal and hash alike.
	 */
	public long timestamp;

    /** Session this entity is attached to. */
	public transient DaoSession owner;

    /** DAO obtained from the attached session. */
	public transient DBGalleryDetailsInfoDao dao;

    /**
     * Leaves references null, numbers zero and flags false; fromDto starts from this state and
     * fills the fields.
     */
    public GalleryDetails() {
    }

    /**
     * Assigns every persistent field including galleryId; owner and dao stay null until attach is
     * called.
     */
    public GalleryDetails(Long galleryId, String name, String url, int pages, String tag, String remark, Size rating,
                          List<String> tags, List<TagInfo> comments, String uploader, int fileCount, int views,
                          boolean bookmarked, boolean downloaded, int score, List<Size> previewList, boolean hidden,
                          AuthorInfo details, long timestamp) {
        this.galleryId = galleryId;
        this.name = name;
        this.url = url;
        this.pages = pages;
        this.tag = tag;
        this.remark = remark;
        this.rating = rating;
        this.tags = tags;
        this.comments = comments;
        this.uploader = uploader;
        this.fileCount = fileCount;
        this.views = views;
        this.bookmarked = bookmarked;
        this.downloaded = downloaded;
        this.score = score;
        this.previewList = previewList;
        this.hidden = hidden;
        this.details = details;
        this.timestamp = timestamp;
    }

    /**
     * A null DTO yields null rather than an exception, so callers must check the result before
     * use.
     */
    public static GalleryDetails fromDto(DetailsDto dto) {
        if (dto == null) return null;
        GalleryDetails e = new GalleryDetails();
        // map dto -> entity
        e.name = dto.getName();
        e.url = dto.getUrl();
        e.pages = dto.getPages();
        e.tag = dto.getTag();
        e.remark = dto.getRemark();
        e.rating = dto.getRating();
        e.tags = dto.getTags();
        e.uploader = dto.getUploader();
        e.fileCount = dto.getFileCount();
        e.views = dto.getViews();
        e.bookmarked = dto.isBookmarked();
        e.downloaded = dto.isDownloaded();
        e.score = dto.getScore();
        e.previewList = dto.getPreviewList();
        e.hidden = dto.isHidden();
        e.details = dto.getDetails();
        e.timestamp = dto.getTimestamp();
        e.comments = dto.getComments();
        // galleryId not set from dto
        return e;
    }

    @NonNull
    public DetailsDto toDto() {
        DetailsDto dto = new DetailsDto();
        dto.setName(getName());
        dto.setUrl(getUrl());
        dto.setPages(getPages());
        dto.setTag(getTag());
        dto.setRemark(getRemark());
        dto.setRating(getRating());
        dto.setTags(getTags());

		dto.setUploader(getUploader());

		dto.setFileCount(getFileCount());
		dto.setViews(getViews());
		dto.setBookmarked(isBookmarked());
		dto.setDownloaded(isDownloaded());
		dto.setScore(getScore());

		dto.setPreviewList(getPreviewList());
		dto.setHidden(isHidden());
		dto.setDetails(getDetails());
		dto.setTimestamp(getTimestamp());
		dto.setComments(getComments());
		
		// Flags the DTO as loaded from the database; fromDto does not read this flag back.
		dto.setFromDb(true);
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

	public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

	public int getFileCount() {
        return this.fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

	public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

	public Size getRating() {
        return this.rating;
    }

    public void setRating(Size rating) {
        this.rating = rating;
    }

	public boolean isDownloaded() {
        return this.downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public List<Size> getPreviewList() {
        return this.previewList;
    }

    public void setPreviewList(List<Size> previewList) {
        this.previewList = previewList;
    }

	public int getPages() {
        return this.pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

	public boolean isBookmarked() {
        return this.bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

	public String getUploader() {
        return this.uploader;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

	public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

	public int getViews() {
        return this.views;
    }

    public void setViews(int views) {
        this.views = views;
    }

	public List<TagInfo> getComments() {
        return this.comments;
    }

    public void setComments(List<TagInfo> comments) {
        this.comments = comments;
    }

	public AuthorInfo getDetails() {
        return this.details;
    }

    public void setDetails(AuthorInfo details) {
        this.details = details;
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

    public List<String> getTags() {
            return this.tags;
    }

    public void setTags(List<String> tags) {
            this.tags = tags;
    }

    /** Binds this entity to a session and caches its DAO. */
    public void attach(DaoSession daoSession) {
        this.owner = daoSession;
        // Passing null clears both owner and dao, detaching the entity from any session.
        dao = (owner != null) ? owner.getDBGalleryDetailsInfoDao() : null;
    }

	@Override
	public int hashCode() {
		// Hashes the same fifteen fields that equals compares, so equal objects always get equal
		// hashes; changing only galleryId, details, comments or timestamp leaves the hash
		// unchanged.
		return Objects.hash(name, url, pages, tag, remark, rating, tags, uploader, fileCount, views, bookmarked,
				downloaded, score, previewList, hidden);
	}

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing getClass means an instance of a subclass never equals a plain GalleryDetails,
        // even with identical fields.
        if (obj == null || getClass() != obj.getClass()) return false;
        GalleryDetails that = (GalleryDetails) obj;
        return pages == that.pages
                && fileCount == that.fileCount
                && views == that.views
                && bookmarked == that.bookmarked
                && downloaded == that.downloaded
                && score == that.score
                && hidden == that.hidden
                && Objects.equals(name, that.name)
                && Objects.equals(url, that.url)
                && Objects.equals(tag, that.tag)
                && Objects.equals(remark, that.remark)
                && Objects.equals(rating, that.rating)
                && Objects.equals(tags, that.tags)
                && Objects.equals(uploader, that.uploader)
                && Objects.equals(previewList, that.previewList);
    }

	/**
	 * These get-form boolean accessors delegate to the is-form ones, so both names always return
	 * the same value.
	 */
	public boolean getDownloaded() {
            return isDownloaded();
    }

	public boolean getHidden() {
            return isHidden();
    }

	public boolean getBookmarked() {
            return isBookmarked();
    }

	/**
	 * Each Alt accessor reads or writes the same field as its plain counterpart, e.g. a value set
	 * through setNameAlt is returned by getName.
	 */
	public String getNameAlt() {
            return name;
    }

	public void setNameAlt(String name) {
            this.name = name;
    }

	public void setHiddenAlt(boolean hidden) {
            this.hidden = hidden;
    }

	public String getTagAlt() {
            return tag;
    }

	public void setTagAlt(String tag) {
            this.tag = tag;
    }

	public int getFileCountAlt() {
            return fileCount;
    }

	public void setFileCountAlt(int fileCount) {
            this.fileCount = fileCount;
    }

	public int getScoreAlt() {
            return score;
    }

	public void setScoreAlt(int score) {
            this.score = score;
    }

	public Size getRatingAlt() {
            return rating;
    }

	public void setRatingAlt(Size rating) {
            this.rating = rating;
    }

	public void setDownloadedAlt(boolean downloaded) {
            this.downloaded = downloaded;
    }

	public List<Size> getPreviewListAlt() {
            return previewList;
    }

	public void setPreviewListAlt(List<Size> previewList) {
            this.previewList = previewList;
    }

	public int getPagesAlt() {
            return pages;
    }

	public void setPagesAlt(int pages) {
            this.pages = pages;
    }

	public void setBookmarkedAlt(boolean bookmarked) {
            this.bookmarked = bookmarked;
    }

	public String getUploaderAlt() {
            return uploader;
    }

	public void setUploaderAlt(String uploader) {
            this.uploader = uploader;
    }

	public String getRemarkAlt() {
            return remark;
    }

	public void setRemarkAlt(String remark) {
            this.remark = remark;
    }

	public int getViewsAlt() {
            return views;
    }

	public void setViewsAlt(int views) {
            this.views = views;
    }

	public List<TagInfo> getCommentsAlt() {
            return comments;
    }

	public void setCommentsAlt(List<TagInfo> comments) {
            this.comments = comments;
    }

	public AuthorInfo getDetailsAlt() {
            return details;
    }

	public void setDetailsAlt(AuthorInfo details) {
            this.details = details;
    }

	public long getTimestampAlt() {
            return timestamp;
    }

	public void setTimestampAlt(long timestamp) {
            this.timestamp = timestamp;
    }

	/**
	 * The Url2 and Tags2 accessors share the url and tags fields with getUrl, setUrl, getTags and
	 * setTags.
	 */
	public String getUrl2() {
            return url;
    }

	public void setUrl2(String url) {
            this.url = url;
    }

	public void setTags2(List<String> tags) {
            this.tags = tags;
    }

	public List<String> getTags2() {
            return tags;
    }
}
