package app.callback

import app.book.Book
import bean.MangaBookCatalogInfo

/**
 * A book as its detail page reads it: the book, its chapters split into free and paid ones, the
 * chapter to read (the one last read, or the first), and the book's tags and unlock times.
 */
class BookEntry(private val info: Book, private val chapters: List<MangaBookCatalogInfo>, private val tags: BookMeta) {
    private var currentItem: MangaBookCatalogInfo? =
        chapters.firstOrNull { it.chapterId == info.lastEpisodeId } ?: chapters.firstOrNull()

    fun getInfo(): Book = info

    fun getTags(): BookMeta = tags

    fun getCurrentItem(): MangaBookCatalogInfo? = currentItem

    fun getFreeEpisodes(): List<MangaBookCatalogInfo> = chapters.filter { it.isFree }

    fun getPaidEpisodes(): List<MangaBookCatalogInfo> = chapters.filterNot { it.isFree }

    /** The chapter picked in the catalog becomes the one to read and the book's last picked. */
    fun updateChapter(chapterId: String) {
        chapters.firstOrNull { it.chapterId == chapterId }?.let {
            currentItem = it
            info.lastEpisodeRef = it
        }
    }
}
