package app.callback

import java.util.Collections

/**
 * What is kept for one book: the chapters downloaded for offline reading, the one being downloaded
 * (and whether that download is paused), and the book's chapter meta.
 */
class BookRecord {
    val downloadedChapterIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    private val meta = BookMeta()
    private var downloadingChapterId: String = ""
    private var paused = false

    fun getMeta(): BookMeta = meta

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

/** A book's chapter meta: until when each time-limited unlock lasts, by chapter id. */
class BookMeta {
    private val chapterOffsets: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()

    fun getChapterOffsets(): MutableMap<String, Long> = chapterOffsets
}
