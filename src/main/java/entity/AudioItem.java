package entity;

import androidx.annotation.NonNull;
import app.data.json.ItemRecord2;
import app.data.json.Size;
import app.db.DaoSession;

/**
 * A gallery in the user's browse history, converted to and from the ItemRecord2 of the browse list.
 */
public class AudioItem {

    /** Set by the DAO when the row is loaded or stored; not serialized. */
    public transient DaoSession daoSession;

    public Long id;
    public String galleryId;
    public int picsAmount;
    public String title;
    public Size thumbnail;
    public String totalBrowse;
    public long lastBrowseTime;
    public int contentArea;

    public AudioItem() {
    }

    public AudioItem(Long id, String galleryId, int picsAmount, String title, Size thumbnail, String totalBrowse, long lastBrowseTime, int contentArea) {
        this.id = id;
        this.galleryId = galleryId;
        this.picsAmount = picsAmount;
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

    public String getGalleryId() {
        return galleryId;
    }

    public void setGalleryId(String galleryId) {
        this.galleryId = galleryId;
    }

    public int getPicsAmount() {
        return picsAmount;
    }

    public void setPicsAmount(int picsAmount) {
        this.picsAmount = picsAmount;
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

    public void attachOwner(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The gallery id: the id under which the browse index lists this row. */
    public String getUrlValue() {
        return galleryId;
    }

    /** The id is not carried. */
    @NonNull
    public ItemRecord2 toBean() {
        ItemRecord2 bean = new ItemRecord2();
        bean.setName(galleryId);
        bean.setCode(picsAmount);
        bean.setSummary(title);
        bean.setDetail(thumbnail);
        bean.setUrl(totalBrowse);
        bean.setTimestamp(lastBrowseTime);
        bean.setLevel(contentArea);
        return bean;
    }

    /** Null in gives null out. */
    public static AudioItem fromBean(ItemRecord2 bean) {
        if (bean == null) return null;
        return new AudioItem(null, bean.getName(), bean.getCode(), bean.getSummary(), bean.getDetail(),
                bean.getUrl(), bean.getTimestamp(), bean.getLevel());
    }
}
