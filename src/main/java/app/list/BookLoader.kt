/*
 * Fetches one chapter of a book from the API, turns its images into sized chapter items and its
 * sections into titled rectangle groups, and stores both in the shared MangaRepository. loadBook
 * hands the response to saveChapters, and the boolean that saveChapters returns becomes the
 * callback result. When the book already has cached chapters, saveBookMeta loads a cache manifest
 * from the uid and offId just saved, so it has to run after saveBookInfo.
 */
package app.list

import android.text.TextUtils
import app.api.ApiService
import app.callback.MangaRepository
import app.model.comic.BookChapter as BookData
import android.graphics.Rect as ImageRect
import app.net.SessionHelper
import app.offlinecache.CacheManager
import app.reader.BookInfo
import app.reader.ChapterItem
import app.reader.SectionItem
import app.util.DensityUtils

class BookLoader {
    
    fun reportReadTime(start: Long, end: Long, cost: Long, bookId: String) {
        ApiService.reportReadingTime(bookId, 0, start, end) {}
    }
    
    // keeps the aspect ratio; falls back to 1080x1920 when the raw size is unknown
    fun scaleHeight(winWidth: Int, rawW: Int, rawH: Int): Int {
        val h = rawH
        val w = rawW
        if (h == 0 || w == 0) return winWidth * 1920 / 1080
        // Multiplies before dividing, so the integer division truncates only once: a winWidth of
        // 1080 with an 800x1200 image gives 1080*1200/800 = 1620.
        return (winWidth * h) / w
    }
    
    fun isBookCached(bookId: String): Boolean {
        return MangaRepository.getInstance().hasCachedChapters(MangaRepository.getInstance().getBook(bookId)?.getId() ?: "")
    }
    
    fun saveBookMeta(bookId: String) {
        val book = MangaRepository.getInstance().getBook(bookId)
        val bookInfo = MangaRepository.getInstance().getBookInfo(bookId)
        
        // Returns without saving a manifest when the book or its chapter list is missing.
        val chapters = book?.getChapterList() ?: return

        val currentId = MangaRepository.getInstance().getCurrentChapterId()

        var date = ""
        // The loop does not stop at the first match, so the date of the last chapter with the
        // current id is used, and the date stays empty when no chapter matches.
        for (chapter in chapters) {
            if (TextUtils.equals(chapter.id, currentId)) {
                date = chapter.date
            }
        }
        
        val uid = bookInfo?.uid ?: ""
        val offId = bookInfo?.offId ?: ""
        
        val manifest = CacheManager.getInstance().loadManifest(uid, offId, date)
        MangaRepository.getInstance().saveManifest(bookId, manifest)
    }
    
    private fun saveChapters(bookId: String, data: BookData?): Boolean {
        // A null payload counts as success and leaves the repository untouched.
        data ?: return true
        
        val chapters = data.imageList?.map { image ->
            val book = MangaRepository.getInstance().getBook(bookId)
            val isLong = book?.readMode == 1
            val screenwidth = DensityUtils.screenWidth()
            val screenheight = DensityUtils.screenHeight()
            val w = image.width.toFloat()
            val h = image.height.toFloat()
            val aW = w / h
            val aS = screenwidth.toFloat() / screenheight
            
            // in read mode 1 the image is fitted to the screen, otherwise the screen height is used as width
            val finalMaxWidth = if (isLong) (if (aW > aS) w * (screenwidth / image.width.toFloat()) else w * (screenheight / image.height.toFloat())) else screenheight.toFloat()
            // Outside mode 1, a 1920-high screen and an 800x1200 image give a height of
            // 1920*1200/800 = 2880.
            val finalMaxHeight = if (isLong) (if (aW > aS) h * (screenwidth / image.width.toFloat()) else h * (screenheight / image.height.toFloat())) else scaleHeight(finalMaxWidth.toInt(), image.width, image.height).toFloat()
            
            ChapterItem(
                data.offId ?: "",
                image.id ?: "",
                finalMaxWidth.toInt(),
                finalMaxHeight.toInt(),
                image.width,
                image.height,
                image.path ?: "",
                image.id ?: "",
                image.key ?: ""
            )
        } ?: mutableListOf()
        
        // Titles become map keys, so a later section with the same title replaces an earlier one,
        // and a section with a null title throws at the !! below.
        val groups = data.sectionList?.associate { group ->
            val areas = group.items?.map { area ->
                ImageRect(area.left, area.top, area.right, area.bottom)
            } ?: mutableListOf()
            val key = group.title!!
            val value = SectionItem(key, areas)
            key to value
        } ?: mutableMapOf()

        val domain = data.host
        val baseUrl = SessionHelper.resolveOriginHost(domain)
        
        val bookData = BookInfo(
            data.uid ?: "",
            data.offId ?: "",
            data.token ?: "",
            baseUrl,
            chapters,
            groups,
            data.status
        )

        // Both saves run before the empty check, so a chapter with no images is still stored and
        // is then reported as a failure.
        MangaRepository.getInstance().saveBookInfo(bookId, bookData)
        MangaRepository.getInstance().saveChapterItems(chapters)

        if (chapters.isEmpty()) return false

        if (isBookCached(bookId)) {
            saveBookMeta(bookId)
        }
        
        return true
    }
    
    fun loadBook(bookId: String, episodeId: String, onResult: (Boolean) -> Unit) {
        ApiService.getBookChapter(bookId, episodeId) { rbResponseBean ->
            val success = if (rbResponseBean.success) {
                saveChapters(bookId, rbResponseBean.data)
            } else {
                rbResponseBean.success
            }
            onResult(success)
        }
    }
}
