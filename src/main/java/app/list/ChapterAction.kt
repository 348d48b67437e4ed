/*
 * Decides whether a chapter may be downloaded, and runs a queued download command against a book's
 * record in MangaRepository. A caller stores a command with assign, typically on the shared
 * companion instance, then calls execute, which consumes it and starts, pauses or cancels the
 * download. needsDownload ignores that stored state and combines book, account, chapter and timing
 * data into one answer.
 */
package app.list

import app.account.AccountRepository
import analytics.Analytics
import app.book.Book
import bean.MangaBookCatalogInfo as BookChapter
import app.callback.MangaRepository

class ChapterAction {
    var type: Int = 0
    var bookId: String = ""
    var chapterId: String = ""
    
    fun assign(bookId: String, chapterId: String, type: Int) {
        this.type = type
        this.bookId = bookId
        this.chapterId = chapterId
    }
    
    fun needsDownload(
        book: Book,
        bookChapter: BookChapter
    ): Boolean {
        val bookId = book.getId()
        val isPaid = book.isPaid()
        val isVip = AccountRepository.getInstance().isVipValid()
        
        // chapter types 0 and 1 are handled like ordinary chapters
        val chapterType = bookChapter.getType()
        val isCacheType = chapterType != 0 && chapterType != 1
        
        val isDownloaded = MangaRepository.getInstance().getDownloadedChapterIds(bookId).contains(bookChapter.getId())
        val isDownloading = MangaRepository.getInstance().isBookDownloading(bookId)
        
        val contentReady = bookChapter.isFree() || isDownloaded || isDownloading
        
        val info = bookChapter.getInfo()
        val isAvailable = info.isDownloaded()
        
        // The !! throws when the book record holds no value, and a chapter with no stored offset
        // counts as 0.
        val cachedOffset = MangaRepository.getInstance().getBookRecord(bookId).getValue()!!.getMeta().getChapterOffsets()[bookChapter.getId()] ?: 0L
        val hasProgress = cachedOffset > Analytics.getInstance().getTimeOffset()
        
        val upToDate = Analytics.getInstance().getTimeOffset() < info.getCount() && isAvailable && info.isVisible()
        
        // An unpaid book's type 0 or 1 chapter that is not yet available passes first, then free,
        // downloaded or in-progress content passes, and any other chapter passes only if its
        // stored offset is ahead of the analytics offset.
        val shouldDownload = when {
            !isPaid && !isCacheType && !isAvailable -> true
            contentReady -> true
            else -> hasProgress
        }
        
        // A valid VIP account or an up-to-date visible chapter returns true regardless of the
        // checks above.
        return shouldDownload || upToDate || isVip
    }
    
    fun execute(): Boolean {
        val bookId = this.bookId
        val chapterId = this.chapterId
        val type = this.type
        // The fields are copied before reset, so each assign runs at most once; a second execute
        // sees type 0 and returns false.
        reset()

        when (type) {
            1 -> {
                MangaRepository.getInstance().getBookRecord(bookId).getValue()!!.startDownload(chapterId)
            }
            3 -> {
                MangaRepository.getInstance().getBookRecord(bookId).getValue()!!.cancelDownload()
            }
            2 -> {
                MangaRepository.getInstance().getBookRecord(bookId).getValue()!!.pauseDownload()
            }
            else -> return false
        }

        return true
    }
    
    fun reset() {
        bookId = ""
        type = 0
    }

    companion object {
        val instance: ChapterAction = ChapterAction()
    }
}
