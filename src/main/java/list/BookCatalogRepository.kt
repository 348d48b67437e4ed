package list

import app.api.ApiService
import app.book.Book
import app.callback.BookEntry
import app.callback.MangaRepository
import bean.MangaBookCatalogInfo
import bean.MangaBookInfo
import bean.TagInfo
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The book detail's data: the detail and the catalog from the server, kept in MangaRepository, and
 * the translation languages of the chapter to read.
 */
class BookCatalogRepository {
    private var bookId = ""
    private var episodes: List<MangaBookCatalogInfo> = listOf()

    /** Loads the book's detail; its tags are kept with the book's record. */
    fun fetchBook(bookId: String, onResult: (Boolean) -> Unit) {
        this.bookId = bookId
        ApiService.getBookDetail(bookId) { result ->
            val info = result.data?.book
            if (result.isSuccess && info != null) {
                MangaRepository.getInstance().saveBookDetail(bookId, info)
                val tags = MangaRepository.getInstance().getEntry(bookId).getMeta().getTagInfos()
                info.tagList.orEmpty().forEach { tags[it.name] = it }
            }
            onResult(result.isSuccess && info != null)
        }
    }

    /**
     * Loads the book's catalog and makes the book's entry; the chapter to read is handed to
     * [onSelected] with its index before [onResult].
     */
    fun fetchCatalog(bookId: String, onSelected: (Int, MangaBookCatalogInfo) -> Unit, onResult: (Boolean) -> Unit) {
        this.bookId = bookId
        ApiService.getBookCatalog(bookId, false) { result ->
            val data = result.data
            if (result.isSuccess && data != null) {
                val chapters = data.chapters ?: mutableListOf()
                val book = data.book ?: Book().also { it.id = bookId }
                book.chapterList = chapters
                MangaRepository.getInstance().saveBook(book)
                val record = MangaRepository.getInstance().getEntry(bookId)
                val entry = BookEntry(book, chapters, record.getMeta())
                record.setBookEntry(entry)
                episodes = chapters
                entry.getCurrentItem()?.let { onSelected(chapters.indexOf(it), it) }
            }
            onResult(result.isSuccess && data != null)
        }
    }

    /** The detail loaded last for the book, or an empty one. */
    fun getBookInfo(bookId: String): MangaBookInfo = MangaRepository.getInstance().getBookDetail(bookId) ?: MangaBookInfo()

    fun getEpisodes(): List<MangaBookCatalogInfo> = episodes

    fun getCatalogItems(bookId: String): List<TagInfo> =
        MangaRepository.getInstance().getEntry(bookId).getMeta().getTagInfos().values.toList()

    /**
     * Fetches the pages of the chapter to read and keeps the languages they are translated into;
     * returns once the answer has come (or after 30 s).
     */
    fun downloadLangPkg() {
        val chapterId = MangaRepository.getInstance().getEntry(bookId).getBookEntry()?.getCurrentItem()?.chapterId ?: return
        val done = CountDownLatch(1)
        ApiService.getBookChapter(bookId, chapterId) { result ->
            val pages = result.data?.imageList.orEmpty()
            if (result.isSuccess) {
                MangaRepository.getInstance().setLanguages(bookId, pages.flatMap { it.translations?.keys.orEmpty() }.distinct())
            }
            done.countDown()
        }
        done.await(30, TimeUnit.SECONDS)
    }

    /** The book's chapters offer translated pages. */
    fun checkLangPkg(): Boolean = MangaRepository.getInstance().getLanguages(bookId).isNotEmpty()
}
