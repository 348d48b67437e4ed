/*
 * Holds a short summary of one comic, converted to and from a ContentEntry by fromBean and toBean
 * with matching property names. Each field has a plain setter and a setter ending in Value that
 * writes the same field. fromBean mixes the two kinds, while toBean reads only through the Value
 * getters. bindSession keeps a DaoSession and the simple-info DAO from it in transient fields.
 * equals and hashCode use the nine content fields and leave out comicId and the session fields.
 */
package app.comic.model;

import app.data.json.ContentEntry;
import app.data.json.Size;

import app.db.DaoSession;

import com.privalio.db.entities.gen.DBComicSimpleInfoDao;

import java.util.Objects;

public class ComicSimpleInfo {

    /**
     * Database key; not carried by fromBean or toBean and ignored by equals, so two entries
     * differing only in id compare equal.
     */
    public Long comicId;

    public String title;

    public String author;

    /**
     * Compared in equals through Objects.equals, so its own equals decides whether two summaries
     * match.
     */
    public Size category;

    public int chapterCount;

    public int episodeCount;

    public boolean finished;

    public int rank;

    public String coverUrl;

    public int likeCount;
    
    /**
     * Transient, like session, so Java serialization skips both; only bindSession sets them.
     */
    public transient DBComicSimpleInfoDao simpleDao;

    public transient DaoSession session;

    public ComicSimpleInfo() {
    }

    /**
     * Session fields stay null until bindSession is called.
     */
    public ComicSimpleInfo(Long comicId, String title, String author, Size category, int chapterCount, int episodeCount, boolean finished, int rank, String coverUrl, int likeCount) {
        this.comicId = comicId;
        this.title = title;
        this.author = author;
        this.category = category;
        this.chapterCount = chapterCount;
        this.episodeCount = episodeCount;
        this.finished = finished;
        this.rank = rank;
        this.coverUrl = coverUrl;
        this.likeCount = likeCount;
    }

    /**
     * Null in gives null out; otherwise the nine content fields are copied into a new instance and
     * comicId stays null.
     */
    public static ComicSimpleInfo  fromBean(ContentEntry comic){
        if (comic == null) return null;
        ComicSimpleInfo target = new ComicSimpleInfo();
        // Title, chapterCount, rank and likeCount use the plain setters; the rest use Value
        // setters, which write the same fields.
        target.setTitle(comic.getTitle());
        target.setAuthorValue(comic.getAuthor());
        target.setCategoryValue( comic.getCategory());
        target.setChapterCount(comic.getChapterCount());
        target.setEpisodeCountValue(comic.getEpisodeCount());
        target.setFinishedValue(comic.isFinished());
        target.setRank(comic.getRank());
        target.setCoverUrlValue( comic.getCoverUrl());
        target.setLikeCount( comic.getLikeCount());
        return target;
    }


    public void setFinished(boolean finished) {

        this.finished = finished;
    }

    public Long getComicId() {
        return comicId;
    }

    public void setEpisodeCount(int episodeCount) {

        this.episodeCount = episodeCount;
    }

    public void setCategory(Size category) {
        this.category = category;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public String getTitle() {
        return title;
    }

    public int getRank() {
        return rank;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public Size getCategory() {
        return category;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Each Value getter from here on returns the same field as its plain getter above; toBean
     * reads only through these.
     */
    public String getTitleValue() {
        return title;
    }

    public int getRankValue() {
        return rank;
    }

    public int getLikeCountValue() {
        return likeCount;
    }

    public int getChapterCountValue() {
        return chapterCount;
    }

    public boolean isFinishedValue() {
        return finished;
    }

    public int getEpisodeCountValue() {
        return episodeCount;
    }

    public Size getCategoryValue() {
        return category;
    }

    public String getAuthorValue() {
        return author;
    }

    public String getCoverUrlValue() {
        return coverUrl;
    }
    /**
     * Besides the full constructor, the only place the key is set.
     */
    public void setComicId(Long comicId) {
        this.comicId = comicId;
    }

    public void setTitleValue(String title) {
        this.title = title;
    }

    public void setRankValue(int rank) {
        this.rank = rank;
    }

    public void setLikeCountValue(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setChapterCountValue(int chapterCount) {
        this.chapterCount = chapterCount;
    }
    public void setFinishedValue(boolean finished) {
        this.finished = finished;
    }

    public void setEpisodeCountValue(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void setCategoryValue(Size category) {
        this.category = category;
    }

    public void setAuthorValue(String author) {
        this.author = author;
    }

    public void setCoverUrlValue(String coverUrl) {
        this.coverUrl = coverUrl;
    }
    /**
     * Always returns a new entry from the nine content fields; comicId is not copied, so the entry
     * carries no key.
     */
    public ContentEntry toBean(){
        ContentEntry target = new ContentEntry();
        target.setTitle(this.getTitleValue());
        target.setAuthor(this.getAuthorValue());
        target.setCategory(this.getCategoryValue());
        target.setChapterCount(this.getChapterCountValue());
        target.setEpisodeCount(this.getEpisodeCountValue());
        target.setFinished(this.isFinishedValue());
        target.setRank(this.getRankValue());
        target.setCoverUrl(this.getCoverUrlValue());
        target.setLikeCount(this.getLikeCountValue());
        return target;
    }

    /**
     * A null session also clears simpleDao; otherwise the DAO is taken from the session on each
     * call.
     */
    public void bindSession(DaoSession session) {
        this.session = session;
        this.simpleDao = session != null ? session.getDBComicSimpleInfoDao() : null;
    }
    @Override
    public boolean equals(Object o) {
        // Needs the exact same class, so a subclass instance never equals one of this class.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ComicSimpleInfo that = (ComicSimpleInfo) o;
        // Primitive fields compare with == and references with Objects.equals, where two nulls
        // match.
        return chapterCount == that.chapterCount &&
                episodeCount == that.episodeCount &&
                finished == that.finished &&
                rank == that.rank &&
                Objects.equals(title, that.title) &&
                Objects.equals(author, that.author) &&
                Objects.equals(category, that.category) &&
                Objects.equals(coverUrl, that.coverUrl) &&
                likeCount == that.likeCount;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields equals compares, keeping equal objects' hashes equal.
        return Objects.hash(title, author, category, chapterCount, episodeCount, finished, rank, coverUrl, likeCount);
    }
}
