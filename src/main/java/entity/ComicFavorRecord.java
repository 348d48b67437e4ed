package entity;

import androidx.annotation.NonNull;
import app.data.json.Size;
import app.data.json.TaggedRecord;
import app.db.DaoSession;

/**
 * A comic favourite of the user, converted to and from the TaggedRecord of the favourites list.
 */
public class ComicFavorRecord {

    /** Set by the DAO when the row is loaded or stored; not serialized. */
    public transient DaoSession daoSession;

    public Long id;
    public String favorId;
    public String comicId;
    public int episodesAmount;
    public String title;
    public Size thumbnail;
    public String totalBrowse;
    public long favorTime;
    public int contentArea;

    public ComicFavorRecord() {
    }

    public ComicFavorRecord(Long id, String favorId, String comicId, int episodesAmount, String title, Size thumbnail, String totalBrowse, long favorTime, int contentArea) {
        this.id = id;
        this.favorId = favorId;
        this.comicId = comicId;
        this.episodesAmount = episodesAmount;
        this.title = title;
        this.thumbnail = thumbnail;
        this.totalBrowse = totalBrowse;
        this.favorTime = favorTime;
        this.contentArea = contentArea;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFavorId() {
        return favorId;
    }

    public void setFavorId(String favorId) {
        this.favorId = favorId;
    }

    public String getComicId() {
        return comicId;
    }

    public void setComicId(String comicId) {
        this.comicId = comicId;
    }

    public int getEpisodesAmount() {
        return episodesAmount;
    }

    public void setEpisodesAmount(int episodesAmount) {
        this.episodesAmount = episodesAmount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Size getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Size thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTotalBrowse() {
        return totalBrowse;
    }

    public void setTotalBrowse(String totalBrowse) {
        this.totalBrowse = totalBrowse;
    }

    public long getFavorTime() {
        return favorTime;
    }

    public void setFavorTime(long favorTime) {
        this.favorTime = favorTime;
    }

    public int getContentArea() {
        return contentArea;
    }

    public void setContentArea(int contentArea) {
        this.contentArea = contentArea;
    }

    public void bindSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The comic id: the id under which the favourites index lists this row. */
    public String getUrlValue() {
        return comicId;
    }

    /** The id is not carried. */
    @NonNull
    public TaggedRecord toBean() {
        TaggedRecord bean = new TaggedRecord();
        bean.setName(favorId);
        bean.setTag(comicId);
        bean.setRank(episodesAmount);
        bean.setPath(title);
        bean.setStatus(thumbnail);
        bean.setNote(totalBrowse);
        bean.setTimestamp(favorTime);
        bean.setVersion(contentArea);
        return bean;
    }

    /** Null in gives null out. */
    public static ComicFavorRecord fromBean(TaggedRecord bean) {
        if (bean == null) return null;
        return new ComicFavorRecord(null, bean.getName(), bean.getTag(), bean.getRank(), bean.getPath(),
                bean.getStatus(), bean.getNote(), bean.getTimestamp(), bean.getVersion());
    }
}
