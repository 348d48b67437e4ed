package app.book;

import java.util.List;

import bean.MangaBookCatalogInfo;

/**
 * A manga book as the catalog answer describes it: whether it is a paid book, whether reading
 * it is restricted, how it is read, its chapters and the chapter last read.
 */
public class Book {
    public String id = "";
    public boolean paid;
    public boolean restricted;
    /** 1: one long strip whose pages fit the screen; otherwise page by page. */
    public int readMode;
    /** The chapters in reading order; null until the catalog has arrived. */
    public List<MangaBookCatalogInfo> chapterList;
    /** The chapter last read, as the server remembers it. */
    public String lastEpisodeId = "";
    /** The chapter last picked from the catalog on this device; null until one is. */
    public MangaBookCatalogInfo lastEpisodeRef;

    public String getId() {
        return id;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public List<MangaBookCatalogInfo> getChapterList() {
        return chapterList;
    }

    public String getLastEpisodeId() {
        return lastEpisodeId;
    }

    public MangaBookCatalogInfo getLastEpisodeRef() {
        return lastEpisodeRef;
    }
}
