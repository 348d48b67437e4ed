/*
 * Holds the state and actions of one manga book's detail screen. initBook stores the book id, and
 * most methods use it to look up the book's entry in the MangaRepository singleton or its info in
 * a BookCatalogRepository. Network actions run in viewModelScope and report their Boolean outcomes
 * by posting to the MutableEvent fields, so observers learn results asynchronously. Purchase and
 * unlock checks combine wallet and coupon state fetched from ServiceLocator with the book and
 * chapter held by ChapterAction.instance. initBook should run before anything else, because bookId
 * starts empty.
 */
package app.manga.detail

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.api.ApiService
import app.cache.ErrorLevels
import app.callback.MangaRepository
import list.BookCatalogRepository
import app.list.ChapterAction
import resources2.FavTextRes
import app.strings.AppBootstrap
import wallet.PaymentHelper
import app.wallet.PurchaseHost
import app.wallet.WalletState
import event.MutableEvent
import analytics.Analytics as EventTracker
import analytics.Analytics
import app.service.ServiceLocator
import bean.MangaBookCatalogInfo as CatalogEntry
import bean.MangaBookCatalogInfo
import bean.MangaBookInfo
import bean.TagInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MangaBookViewModel : ViewModel() {

    /**
     * Owned by this view model. It backs getBookDetail, getEpisodes, getCatalogItems and the
     * catalog, book and language-pack requests.
     */
    private val repository = BookCatalogRepository()
    /**
     * Each event carries one Boolean outcome, posted by a single method: favLiveView by
     * requestBackpackUnlockCoupons, unlockLiveView by onBookCatalogItemSelected, likeLiveView by
     * requestBook, readLiveView by requestCatalog, buyLiveView by requestContentBlock,
     * totalBuyLiveView by gotoDownloadLangPkg, stubLiveView by requestEpisodeBuy, readyLiveView by
     * requestEpisodeUnlockByUnlockCoupons, couponLiveView by requestTotalBuy and blockLiveView by
     * gotoLoadViewStub.
     */
    val favLiveView: MutableEvent<Boolean> = MutableEvent()
    val unlockLiveView: MutableEvent<Boolean> = MutableEvent()
    val likeLiveView: MutableEvent<Boolean> = MutableEvent()
    val readLiveView: MutableEvent<Boolean> = MutableEvent()
    val buyLiveView: MutableEvent<Boolean> = MutableEvent()
    val totalBuyLiveView: MutableEvent<Boolean> = MutableEvent()
    val stubLiveView: MutableEvent<Boolean> = MutableEvent()
    val readyLiveView: MutableEvent<Boolean> = MutableEvent()
    val couponLiveView: MutableEvent<Boolean> = MutableEvent()
    val blockLiveView: MutableEvent<Boolean> = MutableEvent()
    /**
     * Written only by initBook; until then every repository lookup uses the empty string.
     */
    var bookId: String = ""
        private set
    private var deeplink = false

    var position = 0
        private set
    var readIndex = 0
        private set
    var currentIndex = 0
        private set
    var readMode = 1
        private set
    private var cacheKey = ""
    var tapedEpisodeId = ""
        private set
    /**
     * Both timestamps are written in onBookCatalogItemSelected; they are equal when the selection
     * took the download branch.
     */
    private var lastUnlockTime = 0L
    private var lastUpdateTime = 0L
    /**
     * Set on every catalog selection and cleared only by resetPending.
     */
    private var pending = false
    /**
     * Starts at -1, so the first updateOffset with any other value reports a change.
     */
    private var offset = -1
    /**
     * Filled by setInitialFav; shouldShowBlock stays false until favInited is set.
     */
    private var favReady = false
    private var favInited = false
    private var blockShown = false
    /**
     * Starts at 0, so updateColor(0) first returns false, while updateColor(null) counts as a
     * change.
     */
    private var color: Int? = 0
    /**
     * TextUtils.equals treats null and "" as different, so updateText(null) reports a change from
     * the initial "".
     */
    private var text: String? = ""

    fun favoriteBook() {
        getApi().setFavoriteLocal(bookId, true)
    }

    /**
     * Reports reading progress for the book's last episode. A taped record reads the id through
     * the last-episode reference, otherwise the plain last-episode id is used.
     */
    fun loadBookMeta() {
        var lastEpisodeId = ""
        val bookIdOld = bookId
        if (isBookTaped()) {
            lastEpisodeId = MangaRepository.getInstance().getEntry(bookId)
                .getBookEntry()?.getInfo()?.getLastEpisodeRef()?.getEpisodeId() ?: ""
        } else {
            lastEpisodeId = MangaRepository.getInstance().getEntry(bookId)
                .getBookEntry()?.getInfo()?.getLastEpisodeId() ?: ""
        }
        // With no known last episode nothing is sent to the server.
        if (TextUtils.isEmpty(lastEpisodeId)) return
        commitBookReadData(bookIdOld, lastEpisodeId)
    }

    fun isBookTaped(): Boolean {
        return MangaRepository.getInstance().isTapedRecord(bookId)
    }

    fun isBookFav(): Boolean {
        return MangaRepository.getInstance().hasFavRecord(bookId)
    }

    fun hasBookRecord(): Boolean {
        return MangaRepository.getInstance().hasRecord(bookId)
    }

    fun getFavText(hasFav: Boolean): Int {
        return if (hasFav) FavTextRes.favText else FavTextRes.unfavText
    }

    fun getDownloadPath(): String {
        return ChapterAction.instance.chapterId
    }

    fun getTagCount(tagName: String): Int {
        // Throws if the book has no entry yet; a tag name that is not present gives 0.
        val info = MangaRepository.getInstance().getEntry(bookId).getBookEntry()!!.getTags().getTagInfos().get(tagName)
        return info?.getCount() ?: 0
    }

    fun requestContentBlock(bookId: String) {
        viewModelScope.launch {
            // Only success or failure reaches observers, through buyLiveView; the response data is
            // not read.
            ApiService.operateContent(bookId, 0, 1) { requestResult ->
                if (requestResult.isSuccess) {
                    buyLiveView.postValue(true)
                } else {
                    buyLiveView.postValue(false)
                }
            }
        }
    }

    fun requestCatalog() {
        // The fetch receives two callbacks: catalog item selections go to
        // onBookCatalogItemSelected, and the fetch result is posted to readLiveView.
        viewModelScope.launch { repository.fetchCatalog(bookId, { index: Int, episode: MangaBookCatalogInfo -> onBookCatalogItemSelected(index, episode) }) { readLiveView.postValue(it) } }
    }

    fun hasUnlockedEpisode(): Boolean {
        val freeBook = getBookDetail().isVipBook()
        val unlocked = MangaRepository.getInstance().hasUnlockedRecord(bookId)
        // True when either the book detail reports isVipBook or the repository holds an unlocked
        // record for this book.
        return freeBook || unlocked
    }

    /**
     * needsDownload decides the branch. A true result updates the entry's chapter and stamps both
     * timestamps; a false result assigns the chapter to ChapterAction and stamps only
     * lastUpdateTime. The flag is then posted so observers know which branch ran.
     */
    fun onBookCatalogItemSelected(position: Int, itemData: MangaBookCatalogInfo) {
        val bookEntry = getApi().getEntry(bookId).getBookEntry()!!
        val flag = ChapterAction.instance.needsDownload(bookEntry.getInfo(), itemData)
        pending = true
        if (flag) {
            bookEntry.updateChapter(itemData.getChapterId())
            lastUnlockTime = System.currentTimeMillis()
            lastUpdateTime = lastUnlockTime
        } else {
            ChapterAction.instance.assign(bookId, itemData.getChapterId(), 1)
            lastUpdateTime = System.currentTimeMillis()
        }
        unlockLiveView.postValue(flag)
    }

    fun prefetchEpisode() {
        // Throws if the book has no entry or no current item.
        val chapterId = MangaRepository.getInstance().getEntry(bookId).getBookEntry()!!.getCurrentItem()!!.getChapterId()
        ChapterAction.instance.assign(bookId, chapterId, 1)
    }

    fun toggleFav() {
        val api = getApi()
        // Writes the opposite of the current record, then reports the state read back after the
        // write.
        api.setFavorite(bookId, !api.hasFavRecord(bookId))
        commitBookFavData(bookId, isBookFav())
    }

    fun requestBackpackUnlockCoupons() {
        // A null status counts as failure, so favLiveView receives true only for a non-null
        // successful status.
        viewModelScope.launch { ServiceLocator.getInstance().get(PurchaseHost::class.java).loadPurchases(false, { status -> favLiveView.postValue(status?.isSuccess == true) }) }
    }

    fun getReadModeText(): String {
        return if (readMode == 1) AppBootstrap.getLocalizedString(60287) else AppBootstrap.getLocalizedString(60288)
    }

    /**
     * A price of zero or less is replaced by 9999999, so a wallet holding 500 fails for a zero
     * price, while a price of 120 with 150 diamonds passes. The chapter is assigned to
     * ChapterAction whatever the result.
     */
    private fun canUseEpisode(episode: MangaBookCatalogInfo): Boolean {
        val priceInfo = episode.price.takeIf { it > 0 }
        val walletDiamonds = ServiceLocator.getInstance().get(WalletState::class.java).diamonds
        val price = priceInfo ?: 9999999L
        ChapterAction.instance.assign(episode.getBookId(), episode.getChapterId(), 1)
        return walletDiamonds >= price
    }

    fun gotoDownloadLangPkg() {
        viewModelScope.launch(Dispatchers.IO) {
            val downloadTask = async { repository.downloadLangPkg() }
            // Awaiting here makes checkLangPkg run only after the download has finished.
            downloadTask.await()
            val langPackReady = repository.checkLangPkg()
            totalBuyLiveView.postValue(langPackReady)
        }
    }

    fun gotoLoadViewStub() {
        viewModelScope.launch(Dispatchers.IO) {
            // The event is posted 300 ms after the call.
            delay(300L)
            blockLiveView.postValue(true)
        }
    }

    /**
     * Only states 0 and 1 are mapped; any other value throws IllegalStateException.
     */
    fun getStateText(state: Int): String {
        return when (state) {
            0 -> AppBootstrap.getLocalizedString(60289)
            1 -> AppBootstrap.getLocalizedString(60290)
            else -> throw IllegalStateException()
        }
    }

    fun requestTotalBuy(context: Activity, comicId: String) {
        viewModelScope.launch {
            ApiService.getComicEpisodeInfo(comicId, "") { requestResult ->
                if (requestResult.isSuccess && requestResult.data?.isValid() == true) {
                    ServiceLocator.getInstance().get(WalletState::class.java).diamonds = requestResult.data!!.coins
                    ServiceLocator.getInstance().get(WalletState::class.java).points = requestResult.data!!.points
                    MangaRepository.getInstance().setBookUnlocked(bookId, true)
                    EventTracker.logEpisodeEvent(context, comicId, AppBootstrap.getLocalizedString(30488), 21, System.currentTimeMillis())
                    Analytics.logEvent(context, comicId)
                    couponLiveView.postValue(true)
                } else {
                    couponLiveView.postValue(false)
                }
            }
        }
    }

    fun requestEpisodeBuy(context: Context, comicId: String, episodeId: String) {
        viewModelScope.launch {
            // Same flow as requestTotalBuy, but only this episode is marked bought and
            // ChapterAction is re-executed before stubLiveView is posted.
            ApiService.getComicEpisodeInfo(comicId, episodeId) { requestResult ->
                if (requestResult.isSuccess && requestResult.data?.isValid() == true) {
                    ServiceLocator.getInstance().get(WalletState::class.java).diamonds = requestResult.data!!.coins
                    ServiceLocator.getInstance().get(WalletState::class.java).points = requestResult.data!!.points
                    MangaRepository.getInstance().markEpisodeBought(bookId, episodeId)
                    refreshCache()
                    EventTracker.logEpisodeEvent(context, comicId, episodeId, 21, System.currentTimeMillis())
                    Analytics.logEvent(context, comicId)
                    stubLiveView.postValue(true)
                } else {
                    stubLiveView.postValue(false)
                }
            }
        }
    }

    fun requestEpisodeUnlockByUnlockCoupons(comicId: String, episodeId: String) {
        val couponId = ServiceLocator.getInstance().get(PurchaseHost::class.java).getCouponId()
        // Without a coupon id no request is made and failure is reported at once.
        if (TextUtils.isEmpty(couponId)) {
            readyLiveView.postValue(false)
            return
        }
        viewModelScope.launch {
            ApiService.buyGoods(couponId, comicId, episodeId) { requestResult ->
                if (requestResult.isSuccess) {
                    ServiceLocator.getInstance().get(PurchaseHost::class.java).updateCoupons(requestResult.data)
                    val unlockKey = requestResult.data?.unlockKey ?: ""
                    val unlockTime = requestResult.data?.unlockTime ?: 0L
                    // The unlock time is stored under unlockKey only when a key came back; a
                    // missing time is stored as 0.
                    if (!TextUtils.isEmpty(unlockKey)) {
                        MangaRepository.getInstance().getEntry(bookId).getBookEntry()!!.getTags().getUnlockTimes().put(unlockKey, unlockTime)
                    }
                    refreshCache()
                }
                // Posted for both outcomes, after the cache refresh on success.
                readyLiveView.postValue(requestResult.isSuccess)
            }
        }
    }

    fun refreshCache() {
        ChapterAction.instance.execute()
    }

    /**
     * Builds the payment bundle from the book's buy info. Missing strings become "" and a missing
     * price becomes 9999999.
     */
    fun packPayData(mode: Int, defaultVip: Boolean): Bundle {
        val bookDetail = getBookDetail()
        val bookName = bookDetail.getBookName() ?: ""
        val bookCode = bookDetail.getBookCode() ?: ""
        val diamondCode = bookDetail.getBuyInfo()?.getPriceRule()?.getCode() ?: ""
        val diamondCount = ServiceLocator.getInstance().get(WalletState::class.java).diamonds
        val info1 = bookName + bookCode
        val info2 = bookName + diamondCode
        val info3 = bookDetail.getBuyInfo()?.getPriceText() ?: ""
        val info4 = bookDetail.getBuyInfo()?.getCodeText() ?: ""
        val price1 = bookDetail.getBuyInfo()?.getPrice() ?: 9999999L
        val couponCount = bookDetail.getBuyInfo()?.getCouponCount() ?: 0
        // Mode 0 always counts as sufficient. Otherwise, with 300 diamonds and a price of 250 the
        // flag is true, and with no buy info the 9999999 fallback makes it false.
        val sufficientDiamond = mode == 0 || diamondCount >= price1
        val payData: Bundle = ServiceLocator.getInstance().get(PaymentHelper::class.java).packV2Data(info1, info2, info3, info4, couponCount, price1, sufficientDiamond, mode, defaultVip)
        return payData
    }

    fun isEpisodeReadable(): Boolean {
        val book = MangaRepository.getInstance().getBookDetail(bookId)
        val walletDiamonds = ServiceLocator.getInstance().get(WalletState::class.java).diamonds
        // A missing book or price falls back to 9999999, so the check then passes only if the
        // wallet holds at least that many diamonds.
        val price = book?.getBuyInfo()?.getPrice() ?: 9999999L
        return walletDiamonds >= price
    }

    /**
     * Looks up ChapterAction's current book and chapter among this book's free episodes. A missing
     * episode gives false without assigning; a found one needs enough goods from PurchaseHost and
     * an allowing unlock rule.
     */
    fun checkEpisodeRead(): Boolean {
        val bookId = ChapterAction.instance.bookId
        val chapterId = ChapterAction.instance.chapterId
        return findEpisode(bookId, chapterId)?.let { item ->
            val goodsCount = ServiceLocator.getInstance().get(PurchaseHost::class.java).getState()
            val requiredCount = item.getUnlockRule().getRequiredCount()
            val allowed = item.getUnlockRule().isAllowed()
            ChapterAction.instance.assign(bookId, chapterId, 1)
            goodsCount >= requiredCount && allowed
        } ?: false
    }

    fun isPending(): Boolean {
        return pending
    }

    fun requestBook() {
        viewModelScope.launch {
            // The position fields are updated before likeLiveView is posted, so observers read the
            // new values.
            repository.fetchBook(bookId) { success ->
                Thread.sleep(1000)
                tapedEpisodeId = getBookDetail().getLastReadId() ?: ""
                position = getBookDetail().getReadPosition()
                readIndex = getBookDetail().getReadIndex()
                likeLiveView.postValue(success)
            }
        }
    }

    fun requestMangaLikeTap(type: Int) {
        // Type 1 maps to rank 1, type 3 to -1, and type 2 and any other value to 0. The response
        // is ignored.
        val rank = when (type) {
            1 -> 1
            2 -> 0
            3 -> -1
            else -> 0
        }
        viewModelScope.launch {
            ApiService.getComicDetail(bookId, rank) {
            }
        }
    }

    /**
     * Always searches the free episodes of this view model's own bookId and matches both
     * parameters. The loop does not stop early, so the last match wins; without a match the result
     * is null.
     */
    fun findEpisode(bookId: String?, episodeId: String?): MangaBookCatalogInfo? {
        val entry = MangaRepository.getInstance().getEntry(this.bookId).getBookEntry()!!
        var enableItem: MangaBookCatalogInfo? = null
        entry.getFreeEpisodes().forEach { ii ->
            if (TextUtils.equals(ii.getChapterId(), episodeId) && TextUtils.equals(ii.getBookId(), bookId)) {
                enableItem = ii
            }
        }
        return enableItem
    }

    fun getBookDetail(): MangaBookInfo {
        return repository.getBookInfo(bookId)
    }

    fun getBookCatalogList(): List<CatalogEntry> {
        return getBookDetail().getCatalogList()
    }

    fun getEpisodes(): List<MangaBookCatalogInfo> {
        return repository.getEpisodes()
    }

    fun getCatalogItems(): List<TagInfo> {
        return repository.getCatalogItems(bookId)
    }

    /**
     * True only once the book detail carries buy info.
     */
    fun hasBookDetail(): Boolean {
        return getBookDetail().getBuyInfo() != null
    }

    fun refreshPayData(): Boolean {
        val bookId = ChapterAction.instance.bookId
        val chapterId = ChapterAction.instance.chapterId
        val result = findEpisode(bookId, chapterId)
        // An episode missing from the free list gives false without checking the wallet.
        return if (result != null) canUseEpisode(result) else false
    }

    fun getApi(): MangaRepository {
        return MangaRepository.getInstance()
    }

    fun resetPending() {
        pending = false
    }

    /**
     * Returns whether the stored value changed: from -1, updateOffset(3) returns true, and a
     * second updateOffset(3) returns false.
     */
    fun updateOffset(newOffset: Int): Boolean {
        if (offset == newOffset) return false
        offset = newOffset
        return true
    }

    fun updateColor(newColor: Int?): Boolean {
        if (color == newColor) return false
        color = newColor
        return true
    }

    fun isLoggedIn(): Boolean {
        return ServiceLocator.getInstance().get(PaymentHelper::class.java).isLoggedIn()
    }

    fun getCurrentEpisodeId(): String {
        return MangaRepository.getInstance().getEntry(bookId).getBookEntry()?.getCurrentItem()?.getChapterId() ?: ""
    }

    fun updateReadMode() {
        // readMode starts at 1 and is changed only here, so it stays 0 or 1. Mode 1 selects free
        // episodes in getEpisodeList, and mode 0 selects paid ones.
        readMode = if (readMode == 1) 0 else 1
    }

    fun getEpisodeList(): List<MangaBookCatalogInfo> {
        val bookEntry = MangaRepository.getInstance().getEntry(bookId).getBookEntry()!!
        return if (readMode == 1) bookEntry.getFreeEpisodes() else bookEntry.getPaidEpisodes()
    }

    fun toggleFavWithLog(context: Context) {
        val api = getApi()
        api.setFavorite(bookId, !api.hasFavRecord(bookId))
        // The event code follows the state after the toggle: 10 when the book became a favorite,
        // 11 when it was removed.
        if (isBookFav()) {
            EventTracker.logBookEvent(context, bookId, 10, System.currentTimeMillis())
        } else {
            EventTracker.logBookEvent(context, bookId, 11, System.currentTimeMillis())
        }
        commitBookFavData(bookId, isBookFav())
    }

    fun findCurrentEpisodeIndex(): Int {
        // Falls back to 0 when there is no entry, no current item or no match, so 0 is also
        // returned when the current item is first in the list.
        val bookEntry = MangaRepository.getInstance().getEntry(bookId).getBookEntry() ?: return 0
        val currentItem = bookEntry.getCurrentItem() ?: return 0
        val chapterId = currentItem.getChapterId()
        val episodes = getEpisodeList()
        var targetIndex = 0
        for (i in 0 until episodes.size) {
            if (TextUtils.equals(episodes.get(i).getChapterId(), chapterId)) {
                targetIndex = i
                break
            }
        }
        // Cached so callers can read currentIndex without searching again.
        currentIndex = targetIndex
        return targetIndex
    }

    fun updateText(newText: String?): Boolean {
        if (TextUtils.equals(text, newText)) return false
        text = newText
        return true
    }

    fun commitBookFavData(bookId: String?, isFav: Boolean) {
        // The content code depends on the new favorite state, and the server response is ignored.
        val content = if (isFav) 90001 else 90002
        viewModelScope.launch {
            ApiService.queryContentState(bookId ?: "", ErrorLevels.levelOf(content)) { requestResult ->
            }
        }
    }

    /**
     * The tapedEpisodeId parameter hides the property of that name; only the argument is sent.
     */
    fun commitBookReadData(bookId: String, tapedEpisodeId: String) {
        viewModelScope.launch {
            ApiService.reportReadingProgress(bookId, tapedEpisodeId, System.currentTimeMillis(), ErrorLevels.levelOf(90003)) { requestResult ->
            }
        }
    }

    fun initBook(bookId: String, isDeeplink: Boolean) {
        this.bookId = bookId
        this.deeplink = isDeeplink
        // The repository's cache key is captured at the time of this call.
        cacheKey = MangaRepository.getInstance().getCacheKey()
    }

    /**
     * False when the stored book detail is missing or belongs to another id. Otherwise a null
     * entry info falls back to the VIP check, and an existing one asks needsDownload about the
     * current item, which must exist.
     */
    fun isCurrentBook(): Boolean {
        val book = MangaRepository.getInstance().getBookDetail(bookId)
        if (!TextUtils.equals(book?.getBookId(), bookId)) return false
        val bookEntry = getApi().getEntry(bookId).getBookEntry()!!
        val entryInfo = bookEntry.getInfo()
        val currentItem = bookEntry.getCurrentItem()!!
        return if (entryInfo == null) isLoginVip() else ChapterAction.instance.needsDownload(entryInfo, currentItem)
    }

    fun markBlockShown() {
        blockShown = true
    }

    fun isDeeplink(): Boolean {
        return deeplink
    }

    fun setInitialFav(flag: Boolean) {
        favReady = flag
        favInited = true
    }

    /**
     * False when there are no episodes, the favorite state has not been set, or the block was
     * already marked. Marking is left to markBlockShown, so without that call this returns true on
     * each check.
     */
    fun shouldShowBlock(): Boolean {
        if (getEpisodes().isEmpty() || !favInited || blockShown) return false
        blockShown = false
        return true
    }

    fun isLoginVip(): Boolean {
        return AccountRepository.getInstance().isVipValid()
    }
}
