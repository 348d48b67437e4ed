package app.callback

import bean.TagInfo
import java.util.Collections

/**
 * What is kept for one book: the chapters downloaded for offline reading, the one being downloaded
 * (and whether that download is paused), the book's chapter meta, and the book's entry once its
 * catalog has arrived.
 */
class BookRecord {
    val downloadedChapterIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    private val meta = BookMeta()
    private var downloadingChapterId: String = ""
    private var paused = false
    private var bookEntry: BookEntry? = null

    fun getMeta(): BookMeta = meta

    fun getBookEntry(): BookEntry? = bookEntry

    fun setBookEntry(entry: BookEntry) {
        bookEntry = entry
    }

    fun isDownloading(): Boolean = downloadingChapterId.isNotEmpty() && !paused

    fun startDownload(chapterId: String) {
        downloadingChapterId = chapterId
        paused = false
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
