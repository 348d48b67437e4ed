package entity;

import androidx.annotation.NonNull;
import app.data.json.MessageRecord;
import app.data.json.Size;
import app.db.DaoSession;

/**
 * A comic in the user's browse history, converted to and from the MessageRecord of the browse list.
 */
public class DBComicWelroMex {

    /** Set by the DAO when the row is loaded or stored; not serialized. */
    public transient DaoSession daoSession;

    public Long id;
    public String comicId;
    public int episodesAmount;
    public String episodeId;
    public String title;
    public Size thumbnail;
    public String totalBrowse;
    public long lastBrowseTime;
    public int contentArea;

    public DBComicWelroMex() {
    }

    public DBComicWelroMex(Long id, String comicId, int episodesAmount, String episodeId, String title, Size thumbnail, String totalBrowse, long lastBrowseTime, int contentArea) {
        this.id = id;
        this.comicId = comicId;
        this.episodesAmount = episodesAmount;
        this.episodeId = episodeId;
        this.title = title;
        this.thumbnail = thumbnail;
        this.totalBrowse = totalBrowse;
        this.lastBrowseTime = lastBrowseTime;
        this.contentArea = contentArea;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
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

    public long getLastBrowseTime() {
        return lastBrowseTime;
    }

    public void setLastBrowseTime(long lastBrowseTime) {
        this.lastBrowseTime = lastBrowseTime;
    }

    public int getContentArea() {
        return contentArea;
    }

    public void setContentArea(int contentArea) {
        this.contentArea = contentArea;
    }

    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The comic id: the id under which the browse index lists this row. */
    public String getUrlValue() {
        return comicId;
    }

    /** The id is not carried. */
    @NonNull
    public MessageRecord toBean() {
        MessageRecord bean = new MessageRecord();
        bean.setTitle(comicId);
        bean.setPriority(episodesAmount);
        bean.setLabel(episodeId);
        bean.setSummary(title);
        bean.setDetail(thumbnail);
        bean.setUrl(totalBrowse);
        bean.setTimestamp(lastBrowseTime);
        bean.setLevel(contentArea);
        return bean;
    }

    /** Null in gives null out. */
    public static DBComicWelroMex fromBean(MessageRecord bean) {
        if (bean == null) return null;
        return new DBComicWelroMex(null, bean.getTitle(), bean.getPriority(), bean.getLabel(), bean.getSummary(),
                bean.getDetail(), bean.getUrl(), bean.getTimestamp(), bean.getLevel());
    }
}
