package app.callback

import app.list.BookLoader
import app.offlinecache.CacheManager
import bean.TagInfo
import java.util.Collections
import kotlin.concurrent.thread

/**
 * What is kept for one book: the chapters downloaded for offline reading, the one being downloaded
 * (and whether that download is paused), the book's chapter meta, and the book's entry once its
 * catalog has arrived.
 */
class BookRecord(private val bookId: String = "") {
    val downloadedChapterIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    private val meta = BookMeta()
    @Volatile private var downloadingChapterId: String = ""
    private var paused = false
    private var bookEntry: BookEntry? = null

    fun getMeta(): BookMeta = meta

    fun getBookEntry(): BookEntry? = bookEntry

    fun setBookEntry(entry: BookEntry) {
        bookEntry = entry
    }

    fun isDownloading(): Boolean = downloadingChapterId.isNotEmpty() && !paused

    /**
     * Loads the chapter's pages and fetches each into the offline cache (named page id-chapter id);
     * once all are stored the chapter counts as downloaded. The book is downloading until then, and
     * the record is posted when it ends.
     */
    fun startDownload(chapterId: String) {
        downloadingChapterId = chapterId
        paused = false
        BookLoader().loadBook(bookId, chapterId) { loaded ->
            val info = MangaRepository.getInstance().getBookInfo(bookId)
            thread {
                val stored = loaded && info != null && info.chapters.all {
                    CacheManager.getInstance().requestDownload(it.id, info.baseUrl + it.path, "", chapterId)
                }
                if (stored) downloadedChapterIds.add(chapterId)
                if (downloadingChapterId == chapterId) cancelDownload()
                MangaRepository.getInstance().getBookRecord(bookId).postValue(this)
            }
        }
    }

    fun pauseDownload() {
        paused = true
    }

    fun cancelDownload() {
        downloadingChapterId = ""
        paused = false
    }
}

/**
 * A book's chapter meta: until when each time-limited unlock lasts, by chapter id (a coupon unlock
 * stores its time here), and the book's tags by name.
 */
class BookMeta {
    private val chapterOffsets: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()
    private val tagInfos: MutableMap<String, TagInfo> = java.util.concurrent.ConcurrentHashMap()

    fun getChapterOffsets(): MutableMap<String, Long> = chapterOffsets

    fun getUnlockTimes(): MutableMap<String, Long> = chapterOffsets

    fun getTagInfos(): MutableMap<String, TagInfo> = tagInfos
}
