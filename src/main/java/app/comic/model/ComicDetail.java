/*
 * Holds one comic's detail as public fields behind two parallel sets of accessors, where each name
 * ending in Value reads or writes the same field as its plain twin. fromBean copies a
 * ServerSettings into a new instance, and toBean builds a new ServerSettings from one. Both follow
 * a fixed mapping in which most properties change name on the way; for example, the bean's
 * subtitle becomes author and its rank becomes episodeCount. bindSession attaches a DaoSession and
 * the details DAO taken from it, both kept in transient fields. equals and hashCode use the same
 * nineteen fields and leave out the id, the session and the remaining detail fields.
 */
package app.comic.model;

import app.data.json.AccountProfile;
import app.data.json.AuthorInfo;
import app.data.json.BaseRecord;
import app.data.json.CounterRecord;
import app.data.json.ImageSize;
import app.data.json.ServerSettings;
import app.data.json.Size;
import app.data.json.TagInfo;
import app.data.json.UserRef;

import app.db.DaoSession;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBComicDetailsInfoDao;

import java.util.List;
import java.util.Objects;

public class ComicDetail {

    //db属性开始
    public Long comicId;

    /**
     * Maps to the bean's title under the same name, one of the few fields that keep their name in
     * the conversion.
     */
    public String title;
    /**
     * Filled from the bean's subtitle by fromBean and written back there by toBean; the bean's
     * caption goes to subtitle instead.
     */
    public String author;
    /**
     * Carries the bean's rank, while the rank field below carries the bean's position.
     */
    public int episodeCount;

    /**
     * Carries the bean's level in both directions.
     */
    public int chapterCount;
    /**
     * Carries the bean's link, not a description property.
     */
    public String description;

    /**
     * The setters store the list reference they are given without copying, so changes to that list
     * show through here.
     */
    public List<String> tags;
    public int rank;
    /**
     * Carries the bean's imageUrl.
     */
    public String coverUrl;
    /**
     * Carries the bean's size value.
     */
    public int likeCount;

    /**
     * Carries the bean's offset; fromBean writes it through setReadCountValue.
     */
    public int readCount;

    /**
     * Carries the bean's limit.
     */
    public int commentCount;
    /**
     * Carries the bean's visible flag; favorite below carries its locked flag.
     */
    public boolean finished;

    public boolean favorite;

    /**
     * Carries the bean's mode; the explicit 0 equals the int default.
     */
    public int sortOrder =0;

    public String subtitle;

    /**
     * Carries the bean's meta value, compared with Objects.equals in equals.
     */
    public Size category;

    /**
     * Carries the bean's info.
     */
    public BaseRecord genre;
    /**
     * Carries the bean's active flag.
     */
    public  boolean downloaded;

    /**
     * Carries the bean's owner, the last field that equals compares.
     */
    public  UserRef publisher;

    /**
     * Carries the bean's config; toBean reads it through getThumbnailValue.
     */
    public  AuthorInfo thumbnail;

    /**
     * Carries the bean's timestamp; equals ignores it, so two copies differing only in update time
     * compare equal.
     */
    public  long updateTime;
    /**
     * Carries the bean's sections; in the full constructor this argument comes right after tags,
     * not in field order.
     */
    public  List<TagInfo> episodes;

    /**
     * Carries the bean's stats, through the Value accessors in both conversions.
     */
    public CounterRecord ratingInfo;

    /**
     * Carries the bean's entries.
     */
    public List<AccountProfile> recommendations;

    /**
     * toBean sends it to the bean's code, but fromBean does not read code, so an instance made by
     * fromBean has it null.
     */
    public  String lastEpisodeTitle;

    /**
     * Outside both bean conversions and equals; only its setter or the full constructor sets it.
     */
    public  String shortDescription;

    /**
     * Carries the bean's paging.
     */
    public ImageSize statusInfo;

    /**
     * Set together with detailsDao by bindSession; being transient, Java serialization skips both.
     */
    public transient DaoSession session;

    public transient DBComicDetailsInfoDao detailsDao;

    /**
     * Leaves every reference null and every number zero; fromBean starts from this and fills
     * fields through setters.
     */
    public ComicDetail(){

    }
    /**
     * Returns null for a null bean; otherwise a new instance with 25 fields copied, leaving
     * comicId, lastEpisodeTitle, shortDescription and the session fields unset.
     */
    public static ComicDetail fromBean(ServerSettings comic){
        if (comic == null) return null;
        ComicDetail target = new ComicDetail();
        target.setTitle(comic.getTitle());
        target.setAuthor(comic.getSubtitle());
        target.setEpisodeCount(comic.getRank());
        target.setChapterCount(comic.getLevel());
        target.setDescription(comic.getLink());

        target.setTags(comic.getTags());
        target.setRank(comic.getPosition());
        target.setCoverUrl(comic.getImageUrl());
        target.setLikeCount(comic.getSize());
        // The Value alias writes the same readCount field as setReadCount.
        target.setReadCountValue(comic.getOffset());
        target.setCommentCount(comic.getLimit());
        target.setFinished(comic.isVisible());
        target.setFavorite(comic.isLocked());

        target.setSortOrder(comic.getMode());
        target.setSubtitle(comic.getCaption());
        target.setCategory(comic.getMeta());
        target.setGenre(comic.getInfo());
        target.setDownloaded(comic.isActive());
        target.setPublisher(comic.getOwner());
        target.setThumbnail(comic.getConfig());
        target.setUpdateTimeValue(comic.getTimestamp());

        target.setEpisodes(comic.getSections());
        target.setRatingInfoValue(comic.getStats());

        target.setRecommendations(comic.getEntries());
        target.setStatusInfo(comic.getPaging());
        return target;

    }
    /**
     * Same field as getUpdateTimeValue, which toBean uses.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public CounterRecord getRatingInfo() {
        return ratingInfo;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setRatingInfo(CounterRecord ratingInfo) {
        this.ratingInfo = ratingInfo;
    }

    public String getLastEpisodeTitle() {
        return lastEpisodeTitle;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * A Long that stays null until set; no bean conversion copies it and equals ignores it.
     */
    public Long getComicId() {
        return comicId;
    }

    public void setLastEpisodeTitle(String lastEpisodeTitle) {
        this.lastEpisodeTitle = lastEpisodeTitle;
    }

    public List<AccountProfile> getRecommendations() {
        return recommendations;
    }

    public void setComicId(Long comicId) {
        this.comicId = comicId;
    }

    public ImageSize getStatusInfo() {
        return statusInfo;
    }

    public void setRecommendations(List<AccountProfile> recommendations) {
        this.recommendations = recommendations;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setStatusInfo(ImageSize statusInfo) {
        this.statusInfo = statusInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public UserRef getPublisher() {
        return publisher;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setPublisher(UserRef publisher) {
        this.publisher = publisher;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public BaseRecord getGenre() {
        return genre;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public List<TagInfo> getEpisodes() {
        return episodes;
    }

    public void setGenre(BaseRecord genre) {
        this.genre = genre;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setEpisodes(List<TagInfo> episodes) {
        this.episodes = episodes;
    }

    public Size getCategory() {
        return category;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getAuthor() {
        return author;
    }

    public void setCategory(Size category) {
        this.category = category;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getRank() {
        return rank;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * A null session also clears detailsDao; otherwise the DAO is fetched again from the session
     * on each call.
     */
    public void bindSession(DaoSession session) {
        this.session = session;
        this.detailsDao = session != null ? session.getDBComicDetailsInfoDao() : null;
    }

    public long getUpdateTimeValue() {
        return updateTime;
    }

    public void setReadCountValue(int readCount) {
        this.readCount = readCount;
    }

    public AuthorInfo getThumbnail() {
        return thumbnail;
    }

    public CounterRecord getRatingInfoValue() {
        return ratingInfo;
    }

    public void setUpdateTimeValue(long updateTime) {
        this.updateTime = updateTime;
    }

    public AuthorInfo getThumbnailValue() {
        return thumbnail;
    }
    public void setThumbnail(AuthorInfo thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setRatingInfoValue(CounterRecord ratingInfo) {
        this.ratingInfo = ratingInfo;
    }

    public Long getComicIdValue() {
        return comicId;
    }
    public void setThumbnailValue(AuthorInfo thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Always returns a new bean built by the reverse of fromBean's mapping, plus lastEpisodeTitle
     * written to code; comicId and shortDescription are not carried. Lists and nested objects are
     * passed as the references this object holds.
     */
    @NonNull
    public ServerSettings toBean(){
        ServerSettings target = new ServerSettings();
        target.setTitle(this.getTitle());
        target.setSubtitle(this.getAuthor());
        target.setRank(this.getEpisodeCount());
        target.setLevel(this.getChapterCount());
        target.setLink(this.getDescription());

        target.setTags(this.getTags());
        target.setPosition( this.getRank()) ;
        target.setImageUrl( this.getCoverUrl());
        target.setSize( this.getLikeCount());
        target.setOffset( this.getReadCount());
        target.setLimit( this.getCommentCount());
        target.setVisible( this.isFinished());
        target.setLocked( this.isFavorite());

        target.setMode( this.getSortOrder());
        target.setCaption(this.getSubtitle() );
        target.setMeta( this.getCategory());
        target.setInfo( this.getGenre());
        target.setActive( this.isDownloaded());
        target.setOwner( this.getPublisher());
        // Reads thumbnail, updateTime and ratingInfo through Value aliases that return the same
        // fields as the plain getters.
        target.setConfig( this.getThumbnailValue());
        target.setTimestamp( this.getUpdateTimeValue());

        target.setSections( this.getEpisodes());
        target.setStats( this.getRatingInfoValue());

        target.setEntries( this.getRecommendations());
        target.setCode( this.getLastEpisodeTitle());
        target.setPaging( this.getStatusInfo());
        return target;
    }

    /**
     * This and the Value accessors below mirror the plain ones field for field, so a write through
     * either name is seen through both.
     */
    public List<AccountProfile> getRecommendationsValue() {
        return recommendations;
    }

    public void setComicIdValue(Long comicId) {
        this.comicId = comicId;
    }

    public boolean isDownloadedValue() {
        return downloaded;
    }

    public void setRecommendationsValue(List<AccountProfile> recommendations) {
        this.recommendations = recommendations;
    }

    public String getTitleValue() {
        return title;
    }

    public void setDownloadedValue(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public int getLikeCountValue() {
        return likeCount;
    }

    public void setTitleValue(String title) {
        this.title = title;
    }

    public String getDescriptionValue() {
        return description;
    }

    public void setLikeCountValue(int likeCount) {
        this.likeCount = likeCount;
    }

    public UserRef getPublisherValue() {
        return publisher;
    }

    public void setDescriptionValue(String description) {
        this.description = description;
    }

    public String getSubtitleValue() {
        return subtitle;
    }

    public void setPublisherValue(UserRef publisher) {
        this.publisher = publisher;
    }

    public boolean isFavoriteValue() {
        return favorite;
    }

    public void setSubtitleValue(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getChapterCountValue() {
        return chapterCount;
    }

    public void setFavoriteValue(boolean favorite) {
        this.favorite = favorite;
    }

    public int getEpisodeCountValue() {
        return episodeCount;
    }

    public void setChapterCountValue(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public boolean isFinishedValue() {
        return finished;
    }

    public void setEpisodeCountValue(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public int getSortOrderValue() {
        return sortOrder;
    }

    public void setFinishedValue(boolean finished) {
        this.finished = finished;
    }

    public BaseRecord getGenreValue() {
        return genre;
    }

    public void setSortOrderValue(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public List<TagInfo> getEpisodesValue() {
        return episodes;
    }

    public void setGenreValue(BaseRecord genre) {
        this.genre = genre;
    }

    public List<String> getTagsValue() {
        return tags;
    }

    public void setEpisodesValue(List<TagInfo> episodes) {
        this.episodes = episodes;
    }

    public Size getCategoryValue() {
        return category;
    }

    public void setTagsValue(List<String> tags) {
        this.tags = tags;
    }

    public String getAuthorValue() {
        return author;
    }

    public void setCategoryValue(Size category) {
        this.category = category;
    }

    public String getCoverUrlValue() {
        return coverUrl;
    }

    public void setAuthorValue(String author) {
        this.author = author;
    }

    public int getRankValue() {
        return rank;
    }

    public void setCoverUrlValue(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getCommentCountValue() {
        return commentCount;
    }

    public void setRankValue(int rank) {
        this.rank = rank;
    }

    public int getReadCountValue() {
        return readCount;
    }

    public void setCommentCountValue(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Needs the exact same class, so a subclass instance is never equal. The ten primitive fields
     * are compared with == and nine references with Objects.equals, where two nulls match.
     * comicId, thumbnail, updateTime, episodes, ratingInfo, recommendations, lastEpisodeTitle,
     * shortDescription and statusInfo are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ComicDetail that = (ComicDetail) o;
        return  episodeCount == that.episodeCount &&
                chapterCount == that.chapterCount &&
                rank == that.rank &&
                likeCount == that.likeCount &&
                readCount == that.readCount &&
                commentCount == that.commentCount &&
                finished == that.finished &&
                favorite == that.favorite &&
                sortOrder == that.sortOrder &&
            downloaded == that.downloaded  &&
                Objects.equals(title, that.title) &&
                Objects.equals(author, that.author) &&
                Objects.equals(description, that.description) &&
                Objects.equals(tags, that.tags) &&
                Objects.equals(coverUrl, that.coverUrl) &&
                Objects.equals(subtitle, that.subtitle) &&
                Objects.equals(category, that.category) &&
                Objects.equals(genre, that.genre) &&
                Objects.equals(publisher, that.publisher) ;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the nineteen fields equals compares, so equal objects hash alike; a field
        // added to one must be added to the other.
        return Objects.hash(title, author, episodeCount, chapterCount, description, tags, rank, coverUrl, likeCount, readCount, commentCount, finished, favorite, sortOrder, subtitle, category, genre, downloaded, publisher);
    }

    /**
     * Takes all 28 stored fields, excluding only session and detailsDao, which stay null until
     * bindSession.
     */
    public ComicDetail(Long comicId, String title, String author, int episodeCount, int chapterCount,
            String description, List<String> tags, List<TagInfo> episodes, int rank, String coverUrl, int likeCount,
            int readCount, int commentCount, boolean finished, boolean favorite, int sortOrder, String subtitle,
            Size category, BaseRecord genre, boolean downloaded, UserRef publisher, AuthorInfo thumbnail,
            long updateTime, CounterRecord ratingInfo, List<AccountProfile> recommendations,
            String lastEpisodeTitle, String shortDescription, ImageSize statusInfo) {
        this.comicId = comicId;
        this.title = title;
        this.author = author;
        this.episodeCount = episodeCount;
        this.chapterCount = chapterCount;
        this.description = description;
        this.tags = tags;
        this.episodes = episodes;
        this.rank = rank;
        this.coverUrl = coverUrl;
        this.likeCount = likeCount;
        this.readCount = readCount;
        this.commentCount = commentCount;
        this.finished = finished;
        this.favorite = favorite;
        this.sortOrder = sortOrder;
        this.subtitle = subtitle;
        this.category = category;
        this.genre = genre;
        this.downloaded = downloaded;
        this.publisher = publisher;
        this.thumbnail = thumbnail;
        this.updateTime = updateTime;
        this.ratingInfo = ratingInfo;
        this.recommendations = recommendations;
        this.lastEpisodeTitle = lastEpisodeTitle;
        this.shortDescription = shortDescription;
        this.statusInfo = statusInfo;
    }
}
