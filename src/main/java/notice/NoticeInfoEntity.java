package notice;

import app.db.DaoSession;
import java.util.List;

/**
 * A notice row of the notice_list table.
 */
public class NoticeInfoEntity {

    /** Set by the DAO when the row is loaded or stored; not serialized. */
    public transient DaoSession daoSession;

    public Long id;
    public String noticeId;
    public String noticeTitle;
    public long publishTime;
    public boolean canBeClosed;
    public String content;
    public String contentLink;
    public String host;
    public List<String> imageUrls;

    public NoticeInfoEntity() {
    }

    public NoticeInfoEntity(Long id, String noticeId, String noticeTitle, long publishTime, boolean canBeClosed, String content, String contentLink, String host, List<String> imageUrls) {
        this.id = id;
        this.noticeId = noticeId;
        this.noticeTitle = noticeTitle;
        this.publishTime = publishTime;
        this.canBeClosed = canBeClosed;
        this.content = content;
        this.contentLink = contentLink;
        this.host = host;
        this.imageUrls = imageUrls;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public boolean isCanBeClosed() {
        return canBeClosed;
    }

    public void setCanBeClosed(boolean canBeClosed) {
        this.canBeClosed = canBeClosed;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentLink() {
        return contentLink;
    }

    public void setContentLink(String contentLink) {
        this.contentLink = contentLink;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
