/*
 * Holds one comic episode's detail as public fields, converted to and from an EpisodeDetailBean by
 * fromBean and toBean with matching property names. Both conversions go through the accessors
 * ending in Value, which read and write the same fields as the plain accessors, and neither
 * carries episodeId. bindSession stores a DaoSession and the episode DAO taken from it in
 * transient fields. equals and hashCode use the eight content fields and leave out the id and
 * those two.
 */
package app.comic.model;

import episodebean.EpisodeDetailBean;

import app.data.json.SectionGroup;
import app.data.json.Size;

import app.db.DaoSession;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBComicEpisodeDetailsDao;

import java.util.List;
import java.util.Objects;

public class ComicEpisodeDetail {

    /**
     * Database key, set only by the full constructor or setEpisodeId; equals ignores it.
     */
    public  Long episodeId;

    public String title;

    public  String  subtitle;

    public  String  coverUrl;

    public  String description;

    public Size category;

    /**
     * Stored on its own; nothing here ties it to the size of pages or images.
     */
    public  int pageCount;

    /**
     * The full constructor and setPages take this list under the name imgs and store the reference
     * as given.
     */
    public  List<Size> pages;

    public List<SectionGroup>  images;
    
    /**
     * Transient, as is session, so Java serialization skips both; only bindSession sets them.
     */
    public transient DBComicEpisodeDetailsDao episodeDao;

    public transient DaoSession session;

    /**
     * Session fields stay null until bindSession is called.
     */
    public ComicEpisodeDetail(Long episodeId, String title, String subtitle, String coverUrl, String description, Size category, int pageCount, List<Size> imgs, List<SectionGroup> images) {
        this.episodeId = episodeId;
        this.title = title;
        this.subtitle = subtitle;
        this.coverUrl = coverUrl;
        this.description = description;
        this.category = category;
        this.pageCount = pageCount;
        this.pages = imgs;
        this.images = images;
    }


    public ComicEpisodeDetail() { }
    
    /**
     * Returns null for a null bean; otherwise a new instance with the eight content fields copied
     * through the Value setters, leaving episodeId null.
     */
    public  static  ComicEpisodeDetail fromBean(EpisodeDetailBean comic){
        if (comic == null) return null;
        ComicEpisodeDetail target = new ComicEpisodeDetail();
        target.setTitleValue(comic.getTitle());
        target.setSubtitleValue(comic.getSubtitle());
        target.setCoverUrlValue(comic.getCoverUrl());
        target.setDescriptionValue(comic.getDescription());
        target.setCategoryValue(comic.getCategory());
        target.setPageCountValue(comic.getPageCount());
        target.setPagesValue(comic.getPages());
        target.setImagesValue(comic.getImages());
        return target;
    }


    public void setCategory(Size category) {
        this.category = category;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTitleValue(String title) {
        this.title = title;
    }

    public void setSubtitleValue(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCoverUrlValue(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDescriptionValue(String description) {
        this.description = description;
    }

    public void setPagesValue(List<Size> pages) {

        this.pages = pages;
    }

    public void setImagesValue(List<SectionGroup> images) {
        this.images = images;
    }

    public void setCategoryValue(Size category) {
        this.category = category;
    }

    public void setPageCountValue(int pageCount) {
        this.pageCount = pageCount;
    }
    /**
     * Never returns null; builds a new bean from the same eight fields and passes the list
     * references as held.
     */
    @NonNull
    public EpisodeDetailBean toBean(){
        EpisodeDetailBean target = new EpisodeDetailBean();
        target.setTitle(this.getTitleValue());
        target.setSubtitle(this.getSubtitleValue());
        target.setCoverUrl(this.getCoverUrlValue());
        target.setDescription( this.getDescriptionValue());
        target.setCategory( this .getCategoryValue());
        target.setPageCount( this .getPageCountValue());
        target.setPages( this .getPagesValue());
        target.setImages( this .getImagesValue());
        return target;
    }

    /**
     * A null session also clears episodeDao; otherwise the DAO is taken from the session on each
     * call.
     */
    public void bindSession(DaoSession session) {
        this.session = session;
        this.episodeDao = session != null ? session.getDBComicEpisodeDetailsDao() : null;
    }
    public Long getEpisodeId() {
        return episodeId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public List<Size> getPages() {
        return pages;
    }

    public List<SectionGroup> getImages() {
        return images;
    }

    public Size getCategory() {
        return category;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Returns the same field as getTitle; toBean reads every field through these Value getters.
     */
    public String getTitleValue() {
        return title;
    }

    public String getSubtitleValue() {
        return subtitle;
    }

    public String getCoverUrlValue() {
        return coverUrl;
    }

    public String getDescriptionValue() {
        return description;
    }

    public List<Size> getPagesValue() {
        return pages;
    }

    public List<SectionGroup> getImagesValue() {
        return images;
    }

    public Size getCategoryValue() {
        return category;
    }

    public int getPageCountValue() {
        return pageCount;
    }
    public void setEpisodeId(Long episodeId) {
        this.episodeId = episodeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPages(List<Size> imgs) {
        this.pages = imgs;
    }

    public void setImages(List<SectionGroup> images) {
        this.images = images;
    }

    /**
     * Needs the exact same class. Reference fields use Objects.equals, so two nulls match, and
     * pages and images compare element by element through List.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ComicEpisodeDetail that = (ComicEpisodeDetail) o;
        return pageCount == that.pageCount &&
                Objects.equals(title, that.title) &&
                Objects.equals(subtitle, that.subtitle) &&
                Objects.equals(coverUrl, that.coverUrl) &&
                Objects.equals(description, that.description) &&
                Objects.equals(category, that.category) &&
                Objects.equals(pages, that.pages) &&
                Objects.equals(images, that.images);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal objects always hash alike.
        return Objects.hash(title, subtitle, coverUrl, description, category, pageCount, pages, images);
    }
}
