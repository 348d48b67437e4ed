package viewmodel

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.lifecycle.ViewModel
import account.AccountManager
import analytics.Analytics
import app.R
import app.account.AccountRepository
import app.api.ApiService
import app.book.Book
import app.callback.MangaRepository
import app.db.manager.DatabaseManager
import app.list.BookLoader
import app.list.ChapterAction
import app.model.comic.BookChapter
import app.service.ServiceLocator
import bean.MangaBookCatalogInfo
import event.MutableEvent
import menu.MenuItem
import wallet.PaymentHelper

/**
 * The reader's view model: the book's catalog, the chapter being read, the way to the previous and
 * next chapters, the paywall of a chapter (read, buy with diamonds, unlock with a coupon), and the
 * translation and display settings.
 *
 * The paywall checks (isChapterReadable, canPurchase, canUnlock and their previous/next/current
 * forms) also remember the chapter they looked at as [targetChapterId]; purchaseChapter and
 * unlockChapter act on that chapter, or on the one passed when no check ran.
 */
class MangaBookViewModel : ViewModel() {
    val purchaseResult = MutableEvent<Boolean>()
    val unlockResult = MutableEvent<Boolean>()
    val chapterLoaded = MutableEvent<Boolean>()
    val menuClick = MutableEvent<Pair<Int, Boolean>>()
    val translateResult = MutableEvent<Boolean>()

    var bookId: String = ""
        private set
    var currentChapterId: String = ""
        private set
    var targetChapterId: String = ""
        private set
    var chapterTitle: String = ""
        private set

    /** The chapter whose images are shown; null until one has loaded. */
    var chapter: BookChapter? = null
        private set

    private var book: Book? = null
    private var chapters: List<MangaBookCatalogInfo> = listOf()
    private var catalogLoaded = false
    private var waitingForCatalog = false
    private var ascending = true
    private var translateOpen = false
    private var displaySettingOn = false

    /** The catalog in the order it is shown (reading order, or reversed after toggleSortOrder). */
    var catalogList: List<MangaBookCatalogInfo> = listOf()
        private set

    /** Chapters bought or unlocked: those the catalog marks, and those paid for in this screen. */
    val unlockedChapterIds: MutableSet<String> = mutableSetOf()

    /** The reader's catalog shows the reading mark and the lock of each chapter. */
    val catalogMode: Int = 1

    val selectedChapterId: String get() = currentChapterId

    val currentCatalogIndex: Int get() = catalogList.indexOfFirst { it.chapterId == currentChapterId }

    /** The sort button shows the direction the catalog is in. */
    val sortText: String get() = if (ascending) "\u2191" else "\u2193"

    val translateLanguage: String get() = MangaRepository.getInstance().translateLanguage

    /** Catalog, display setting, translation, previous chapter, next chapter. */
    val menuItems: List<MenuItem> = listOf(
        R.drawable.manga_menu_catalog,
        R.drawable.manga_menu_display,
        R.drawable.manga_menu_translate,
        R.drawable.manga_menu_previous,
        R.drawable.manga_menu_next
    ).mapIndexed { index, icon -> MenuItem(index + 1, icon) { menuClick.value = Pair(it.type, true) } }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun updateBookId(bookId: String) {
        this.bookId = bookId
    }

    fun updateChapterId(chapterId: String) {
        if (currentChapterId.isEmpty()) currentChapterId = chapterId
    }

    /** A book that the server marked as restricted is not opened. */
    fun isRestricted(context: Context): Boolean = MangaRepository.getInstance().getBook(bookId)?.isRestricted() == true

    fun initData() {
        translateOpen = MangaRepository.getInstance().translateOpen
        displaySettingOn = MangaRepository.getInstance().displaySettingOn
    }

    // ---- catalog and chapters ----

    fun loadCatalog() {
        ApiService.getBookCatalog(bookId, false) { result ->
            val data = result.data
            if (result.isSuccess && data != null) {
                data.book?.let {
                    book = it
                    MangaRepository.getInstance().saveBook(it)
                }
                val list = data.chapters ?: mutableListOf()
                list.filter { it.unlocked }.forEach { unlockedChapterIds.add(it.chapterId) }
                mainHandler.post {
                    chapters = list
                    catalogList = if (ascending) list else list.reversed()
                    catalogLoaded = true
                    chapterTitle = findChapter(currentChapterId)?.title ?: chapterTitle
                    // A reader opened without a chapter starts at the first one once the catalog is known.
                    if (waitingForCatalog) {
                        waitingForCatalog = false
                        chapters.firstOrNull()?.let { loadChapter(bookId, it.chapterId) } ?: chapterLoaded.setValue(false)
                    }
                }
            } else {
                mainHandler.post {
                    if (waitingForCatalog) {
                        waitingForCatalog = false
                        chapterLoaded.setValue(false)
                    }
                }
            }
        }
    }

    /**
     * Loads the chapter's images; it becomes the current chapter once they arrive. An empty chapter
     * id means the book's first chapter.
     */
    fun loadChapter(bookId: String, chapterId: String) {
        this.bookId = bookId
        targetChapterId = ""
        if (chapterId.isEmpty()) {
            val first = chapters.firstOrNull()
            if (first == null) {
                if (catalogLoaded) chapterLoaded.postValue(false) else waitingForCatalog = true
                return
            }
            loadChapter(bookId, first.chapterId)
            return
        }
        ApiService.getBookChapter(bookId, chapterId) { result ->
            val data = result.data
            mainHandler.post {
                if (result.isSuccess && data != null) {
                    chapter = data
                    currentChapterId = chapterId
                    MangaRepository.getInstance().setCurrentChapterId(chapterId)
                    chapterTitle = findChapter(chapterId)?.title ?: ""
                    val languages = data.imageList.orEmpty().flatMap { it.translations?.keys.orEmpty() }.distinct()
                    MangaRepository.getInstance().setLanguages(bookId, languages)
                }
                chapterLoaded.setValue(result.isSuccess && data != null)
            }
        }
    }

    fun isChapterReady(): Boolean = !chapter?.imageList.isNullOrEmpty()

    /** Runs [action] on the main thread after the shown chapter has been laid out. */
    fun runAfterLoaded(action: () -> Unit) {
        mainHandler.post(action)
    }

    /** Forgets the shown chapter, so that the next load shows it fresh. */
    fun resetChapter(bookId: String, chapterId: String) {
        this.bookId = bookId
        if (currentChapterId == chapterId) chapter = null
    }

    /** Before another chapter is opened from the catalog: no paywall check is pending any more. */
    fun resetReadingState() {
        targetChapterId = ""
    }

    fun toggleSortOrder() {
        ascending = !ascending
        catalogList = if (ascending) chapters else chapters.reversed()
    }

    private fun findChapter(chapterId: String): MangaBookCatalogInfo? = chapters.firstOrNull { it.chapterId == chapterId }

    private fun currentIndex(): Int = chapters.indexOfFirst { it.chapterId == currentChapterId }

    private fun previousChapter(): MangaBookCatalogInfo? = currentIndex().let { if (it > 0) chapters[it - 1] else null }

    private fun nextChapter(): MangaBookCatalogInfo? =
        currentIndex().let { if (it >= 0 && it < chapters.size - 1) chapters[it + 1] else null }

    fun hasPreviousChapter(): Boolean = previousChapter() != null

    fun hasNextChapter(): Boolean = nextChapter() != null

    fun loadPreviousChapter() {
        previousChapter()?.let { loadChapter(bookId, it.chapterId) }
    }

    fun loadNextChapter() {
        nextChapter()?.let { loadChapter(bookId, it.chapterId) }
    }

    // ---- paywall ----

    fun isLoggedIn(): Boolean = AccountManager.getInstance().isFullyLoggedIn()

    /**
     * A chapter bought or unlocked here or before can be read; otherwise ChapterAction decides (a
     * valid VIP, a free, downloaded or time-limited free chapter, a chapter of a free book).
     */
    fun isChapterReadable(info: MangaBookCatalogInfo): Boolean {
        targetChapterId = info.chapterId
        return unlockedChapterIds.contains(info.chapterId) ||
            ChapterAction.instance.needsDownload(book ?: Book().also { it.id = bookId; it.paid = true }, info)
    }

    /** The user's diamonds, as the wallet stored them, cover the chapter's price. */
    fun canPurchase(info: MangaBookCatalogInfo): Boolean {
        targetChapterId = info.chapterId
        return info.price > 0 && balance() >= info.price
    }

    /** The user holds an unlock coupon in the backpack (a goods with a count left, under its name). */
    fun canUnlock(info: MangaBookCatalogInfo): Boolean {
        targetChapterId = info.chapterId
        return coupon() != null
    }

    private fun isPaid(info: MangaBookCatalogInfo?): Boolean {
        info?.let { targetChapterId = it.chapterId }
        return info != null && !info.isFree
    }

    fun isPreviousChapterReadable(): Boolean = previousChapter()?.let { isChapterReadable(it) } ?: false

    fun isNextChapterReadable(): Boolean = nextChapter()?.let { isChapterReadable(it) } ?: false

    fun isCurrentChapterReadable(): Boolean = findChapter(currentChapterId)?.let { isChapterReadable(it) } ?: false

    fun canPurchasePreviousChapter(): Boolean = previousChapter()?.let { canPurchase(it) } ?: false

    fun canPurchaseNextChapter(): Boolean = nextChapter()?.let { canPurchase(it) } ?: false

    fun canPurchaseCurrentChapter(): Boolean = findChapter(currentChapterId)?.let { canPurchase(it) } ?: false

    fun canUnlockPreviousChapter(): Boolean = previousChapter()?.let { canUnlock(it) } ?: false

    fun canUnlockNextChapter(): Boolean = nextChapter()?.let { canUnlock(it) } ?: false

    fun isPreviousChapterPaid(): Boolean = isPaid(previousChapter())

    fun isNextChapterPaid(): Boolean = isPaid(nextChapter())

    private fun userId(): String = AccountRepository.getInstance().getUserId() ?: ""

    private fun balance(): Long {
        val uid = userId()
        if (uid.isEmpty()) return 0L
        return DatabaseManager.getInstance().getUserAssets(uid)?.coins ?: 0L
    }

    private fun coupon(): model.BackpackGoodsInfo? {
        val uid = userId()
        if (uid.isEmpty()) return null
        return DatabaseManager.getInstance().loadBackpackGoods(uid)?.firstOrNull { it.count > 0 && !it.name.isNullOrEmpty() }
    }

    /** Buys the chapter with diamonds; the balance left is stored as the server reports it. */
    fun purchaseChapter(context: Context, bookId: String, chapterId: String) {
        val id = targetChapterId.ifEmpty { chapterId }
        targetChapterId = id
        ApiService.getComicEpisodeInfo(bookId, id) { result ->
            val data = result.data
            if (result.isSuccess && data != null) {
                val uid = userId()
                if (uid.isNotEmpty()) DatabaseManager.getInstance().updateUserAssets(uid, data.coins)
                Analytics.logEpisodeEvent(context, bookId, id, 21, System.currentTimeMillis())
            }
            mainHandler.post {
                if (result.isSuccess && data != null) unlockedChapterIds.add(id)
                purchaseResult.setValue(result.isSuccess && data != null)
            }
        }
    }

    /** Unlocks the chapter with a coupon from the backpack; without one it fails at once. */
    fun unlockChapter(bookId: String, chapterId: String) {
        val id = targetChapterId.ifEmpty { chapterId }
        targetChapterId = id
        val goods = coupon()
        if (goods == null) {
            unlockResult.postValue(false)
            return
        }
        ApiService.buyGoods(goods.name, bookId, id) { result ->
            mainHandler.post {
                if (result.isSuccess) unlockedChapterIds.add(id)
                unlockResult.setValue(result.isSuccess)
            }
        }
    }

    /** What the wallet's purchase dialog shows for the chapter that the last check looked at. */
    fun buildPaymentInfo(): Bundle {
        val info = findChapter(targetChapterId.ifEmpty { currentChapterId })
        val price = info?.price ?: 9999999L
        val couponCount = coupon()?.count ?: 0
        return ServiceLocator.getInstance().get(PaymentHelper::class.java)
            .packV2Data(info?.title ?: "", bookId, "", "", couponCount, price, balance() >= price, 1, false)
    }

    fun reportReadingTime(start: Long, end: Long, cost: Long) {
        BookLoader().reportReadTime(start, end, cost, bookId)
    }

    // ---- translation ----

    fun isTranslateOpen(): Boolean = translateOpen

    fun setTranslateOpen(open: Boolean) {
        translateOpen = open
    }

    fun saveTranslateSwitch(open: Boolean) {
        MangaRepository.getInstance().translateOpen = open
    }

    /** The book's chapters offer translated pages in some language. */
    fun isLanguageAvailable(): Boolean = MangaRepository.getInstance().getLanguages(bookId).isNotEmpty()

    /** The shown chapter has pages translated into the chosen language. */
    fun hasTranslateData(): Boolean {
        val language = translateLanguage
        if (language.isEmpty()) return false
        return chapter?.imageList.orEmpty().any { it.translations?.containsKey(language) == true }
    }

    /**
     * Whether translated pages can be shown now (translation on, pages in the chosen language);
     * with [apply] and [notify] the screen is told through translateResult.
     */
    fun requestTranslate(apply: Boolean, notify: Boolean): Boolean {
        val ready = translateOpen && hasTranslateData()
        if (apply && notify) translateResult.postValue(ready)
        return ready
    }

    // ---- display setting ----

    fun isDisplaySettingOn(): Boolean = displaySettingOn

    /** Switches the display setting: the screen stays on while it is on. */
    fun toggleDisplaySetting(activity: Activity) {
        displaySettingOn = !displaySettingOn
        if (displaySettingOn) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /** Keeps the display setting for the next chapter and book. */
    fun applyDisplaySetting(on: Boolean) {
        MangaRepository.getInstance().displaySettingOn = on
    }
}
