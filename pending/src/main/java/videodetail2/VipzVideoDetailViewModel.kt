package videodetail2

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.api.ApiService
import app.base.App
import app.bus.AppBus
import app.bus.event.FavoriteEvent
import app.bus.event.PlayProgressEvent
import app.cache.VideoCache
import app.config.AppConfig
import event.MutableEvent
import app.log.AppLogger
import app.net.SessionHelper
import app.service.ServiceLocator
import app.strings.AppBootstrap
import app.wallet.WalletState
import com.kl.bizlibrary.architecture.module.exports.modules.video.bean.VideoDetailEpisodeRVItemInfo
import com.kl.bizlibrary.architecture.module.exports.modules.video.bean.VideoDetailInfo
import com.kl.module_gardarix.pcywbutil.PcywbHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import video.detail.EpisodeSelector
import java.net.URLEncoder

/**
 * 视频详情ViewModel
 * 管理视频数据、播放信息、收藏、选集等
 */
class VipzVideoDetailViewModel : ViewModel() {

    /**
     * Every accessor reads VideoCache keyed by getVid(), so results follow the id last passed to
     * setVideo. Before setVideo the key is the initial empty id.
     */
    private fun currentDetail(): VideoDetailEpisodeRVItemInfo? {
        return VideoCache.getCache().findDetail(getVid())
    }

    private fun currentCourse(): VideoDetailInfo {
        return VideoCache.getCache().findInfo(getVid())
    }

    val isBillFree: Boolean
        get() = currentDetail()?.flags()?.free() ?: false

    val billTime: Long
        get() = currentDetail()?.flags()?.billTime() ?: 0

    val isExpired: Boolean
        get() {
            val diamonds = ServiceLocator.getInstance().resolve(WalletState::class.java).diamonds
            return billTime <= diamonds
        }

    /**
     * The outcome is stored in succeeded before it is posted, so isSucceeded already holds the new
     * value when observers handle the event.
     */
    private val resultLive = MutableEvent<Boolean>()
    val resultData: MutableEvent<Boolean> = resultLive
    private var succeeded = false

    private fun onRequestResult(res: Boolean) {
        succeeded = res
        resultLive.postValue(res)
    }

    private val episodeSelectLive = MutableEvent<Pair<Int, VideoDetailEpisodeRVItemInfo>>()
    val episodeSelectData: MutableEvent<Pair<Int, VideoDetailEpisodeRVItemInfo>> = episodeSelectLive

    private fun onEpisodeTaped(position: Int, data: VideoDetailEpisodeRVItemInfo) {
        // The previous id must be read before saveDetail below. After that call currentDetail()
        // returns the tapped episode, and isSameEpisode compares these two ids.
        val lastId = currentDetail()?.episodeId() ?: ""
        lastEpisodeId = lastId
        currentEpisodeId = data.episodeId()
        VideoCache.getCache().saveDetail(getVid(), data)
        episodeSelectLive.postValue(Pair(position, data))
    }

    private var needRefresh = false

    private val favoriteLive = MutableEvent<Boolean>()
    val favoriteData: MutableEvent<Boolean> = favoriteLive

    private val billLive = MutableEvent<Boolean>()
    val billData: MutableEvent<Boolean> = billLive

    private val vipLive = MutableEvent<Boolean>()
    val vipData: MutableEvent<Boolean> = vipLive

    private val bookLive = MutableEvent<Boolean>()
    val bookData: MutableEvent<Boolean> = bookLive

    fun loadBookInfo(bookId: String) {
        ApiService.updateContentOperation(bookId, 1, 1) { taskInfo ->
            bookLive.postValue(taskInfo.isSuccess())
        }
    }

    val episodeList: List<VideoDetailEpisodeRVItemInfo>
        get() = currentCourse().episodes()

    val videoDuration: Long
        get() = VideoCache.getCache().findDetail(getVid())?.duration() ?: 0

    val playedTime: Long
        get() = VideoCache.getCache().getPlayedTime(getVid())

    private var lastEpisodeId: String = ""
    private var currentEpisodeId: String = ""

    private var billCallback: PcywbHelper.BillCallback? = null
    private var isDeeplink: Boolean = false
    private var started = false
    private var reported = false

    private val episodeSelector = EpisodeSelector()

    private var videoId: String = ""

    fun getVid(): String = videoId

    /**
     * getVid() is captured when this is called, so setVideo has to run first.
     */
    fun observeBillUpdates() {
        episodeSelector.loadDetail(
            getVid(),
            onSuccess = ::onRequestResult,
            onEpisodeChanged = ::onEpisodeTaped
        )
    }

    fun setVideo(vid: String, isDeeplink: Boolean) {
        this.videoId = vid
        this.isDeeplink = isDeeplink
    }

    fun setPlayedTime(time: Long) {
        VideoCache.getCache().savePlayedTime(getVid(), time)
    }

    val course: VideoDetailInfo get() = currentCourse()

    // ==================== 收藏 ====================

    fun isCollected(): Boolean {
        return VideoCache.getCache().isCollected(getVid())
    }

    fun setFavorite(isFav: Boolean) {
        VideoCache.getCache().saveFavorite(getVid(), isFav)
    }

    // ==================== 标签 ====================

    fun getTagValue(tagName: String): Int {
        val tags = VideoCache.getCache().getFlags(getVid()).tags()
        // A tag that is absent counts as 0.
        return tags[tagName]?.count ?: 0
    }

    // ==================== Getters ====================

    fun getFlagMap(): HashMap<String, Boolean> {
        return VideoCache.getCache().getFlags(videoId).flagMap()
    }

    /**
     * All three fields must be non-empty. TextUtils.isEmpty treats null as empty too.
     */
    fun hasCompleteInfo(): Boolean {
        if (TextUtils.isEmpty(course.playPath())) return false
        if (TextUtils.isEmpty(course.token())) return false
        if (TextUtils.isEmpty(course.secret())) return false
        return true
    }

    val title: String
        get() = currentDetail()?.playPath() + (currentDetail()?.suffix() ?: "")

    val courseName: String
        get() = course.courseName()

    val subtitle: String
        get() {
            val result = currentDetail()?.subtitle() ?: ""
            // An empty subtitle falls back to the course name. Otherwise the episode id is
            // prefixed with a space, e.g. id "12" and subtitle "Intro" give "12 Intro".
            return if (TextUtils.isEmpty(result)) courseName else "$episodeId $result"
        }

    val episodeId: String
        get() = currentDetail()?.episodeId() ?: ""

    val time: Long
        get() = currentDetail()?.time() ?: 0

    val duration: Long
        get() = currentDetail()?.offsetMs() ?: 0

    val currentDurationTime: Long
        get() = course.current().time()

    /**
     * Returns 0 both when the list is empty and when the current id is not found, so 0 does not
     * prove a match.
     */
    val seriesPosition: Int
        get() {
            val episodes = episodeList
            if (episodes.isEmpty()) return 0
            val currentId = course.current().id()
            for (i in episodes.indices) {
                if (TextUtils.equals(episodes[i].episodeId(), currentId)) return i
            }
            return 0
        }

    val encodedTitle: String
        get() {
            val prefix = AppBootstrap.getLocalizedString(30462)
            val replacement = AppBootstrap.getLocalizedString(30461)

            var seriesName = course.seriesName()
            // The swap needs both a matching leading prefix and the config switch. String.replace
            // then replaces every occurrence, not only the leading one.
            if (seriesName.startsWith(prefix) && AppConfig.getInstance().isEnabled()) {
                seriesName = seriesName.replace(prefix, replacement)
            }
            return SessionHelper.encode(seriesName + course.playPath())
        }

    val playUrl: String
        get() {
            val url = currentDetail()?.token() ?: ""
            return PcywbHelper.getInstance().playUrl(getVid(), episodeId, url)
        }

    val shareUrl: String
        get() = course.seriesName() + course.seriesId()

    fun hasFlag(): Boolean {
        val flag = currentDetail()?.extraId() ?: ""
        return !TextUtils.isEmpty(flag)
    }

    /**
     * A valid VIP is enough. Otherwise the current episode id must be in the unlocked set, and
     * with no detail that id is "".
     */
    fun canPlay(): Boolean {
        val id = currentDetail()?.episodeId() ?: ""
        val unlocked = VideoCache.getCache().getFlags(videoId).unlocked()
        val unlockCheck = unlocked.contains(id)
        val vipCheck = AccountRepository.getInstance().isVipValid()
        return vipCheck || unlockCheck
    }

    fun shareBill(): Boolean {
        val flag = course.seriesName() + currentDetail()?.extraId()
        val desc = currentDetail()?.token() ?: ""
        return PcywbHelper.getInstance()
            .verifyBill(getVid(), episodeId, desc)
    }

    val isVipOnly: Boolean
        get() {
            val requiresVip = course.requiresVip()
            val episodeCheck = !(currentDetail()?.tier() == 0
                    || currentDetail()?.tier() == 1) || requiresVip
            return episodeCheck
        }

    val isSucceeded: Boolean
        get() = succeeded

    fun isNeedRefresh(): Boolean = needRefresh

    /**
     * False only when the file keys are exactly the one key for string 30906. A missing key or
     * more than one key gives true.
     */
    val isSingleEpisode: Boolean
        get() {
            val files = currentDetail()?.files() ?: HashMap()
            val keys = ArrayList(files.keys)
            val targetId = AppBootstrap.getLocalizedString(30906)
            val index = keys.indexOf(targetId)
            val size = keys.size
            return index == -1 || size > 1
        }

    /**
     * A missing or empty id returns false before the lock flag or the unlocked set are consulted.
     */
    fun isPlayable(): Boolean {
        val id = currentDetail()?.episodeId()
        if (TextUtils.isEmpty(id)) return false

        val unlocked = VideoCache.getCache().getFlags(videoId).unlocked()
        val unlockCheck = unlocked.contains(id)
        val lockCheck = currentDetail()?.flags()?.locked() ?: false
        return lockCheck || unlockCheck
    }

    /**
     * False for zero or one episode, or when the current id is the last entry. With several
     * episodes and an id that is not found it stays true, e.g. 3 episodes and current "" give
     * true.
     */
    fun hasNextEpisode(): Boolean {
        val episodes = episodeList
        val size = episodes.size
        var hasEpisode = size > 1
        val current = this.episodeId
        for (i in 0 until size) {
            if (TextUtils.equals(episodes[i].episodeId(), current)
                && i == episodes.size - 1
            ) {
                hasEpisode = false
            }
        }
        return hasEpisode
    }

    /**
     * An empty lastEpisodeId always gives false, so the first selection never counts as the same
     * episode.
     */
    fun isSameEpisode(): Boolean {
        return !TextUtils.isEmpty(lastEpisodeId)
                && TextUtils.equals(currentEpisodeId, lastEpisodeId)
    }

    // ==================== Actions ====================

    fun init(baseApp: App) {
        PcywbHelper.getInstance().init(baseApp)
        billCallback = PcywbHelper.BillCallback { success, playUrl, episodeId, episodeName, message ->
            favoriteLive.postValue(success)
        }
    }

    /**
     * reported is set before validation, so it becomes true even when empty ids skip the report.
     * Any throwable is logged and not rethrown.
     */
    fun reportPlay() {
        try {
            reported = true
            val vid = getVid()
            val playId = episodeId
            currentDetail()?.token()
            if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(playId)) {
                return
            }
            PcywbHelper.getInstance().playReport(vid, playId)
        } catch (e: Throwable) {
            AppLogger.e(e)
        }
    }

    fun reportBill() {
        val flag = course.seriesName() + currentDetail()?.extraId()
        val desc = currentDetail()?.token() ?: ""
        PcywbHelper.getInstance().report(getVid(), episodeId, flag, desc, billCallback)
    }

    fun loadEpisode(videoId: String, episodeId: String) {
        episodeSelector.requestEpisodeAccess(videoId, episodeId) { billLive.postValue(it) }
    }

    fun trackPlay(start: Long, end: Long, cost: Long) {
        episodeSelector.reportPlayback(start, end, cost, getVid())
    }

    fun reportFavorite(isFav: Boolean) {
        val contentId = course.contentId()
        val action = if (isFav) 80001 else 80002
        AppBus.post(FavoriteEvent(contentId, action))
    }

    fun reportProgress(videoId: String, episodeId: String, time: Long) {
        AppBus.post(PlayProgressEvent(videoId, episodeId, time, 80003))
    }

    private var firstShown = false
    /**
     * Returns false on the first call after construction or resetFirstShown, and true on every
     * later call.
     */
    fun takeFirstFlag(): Boolean {
        val result = firstShown
        firstShown = true
        return result
    }

    fun resetFirstShown() { this.firstShown = false }

    fun markStarted() {
        started = true
    }

    fun clearNeedRefresh() {
        if (needRefresh) {
            needRefresh = false
        }
    }

    /**
     * Candidates are tried in the reverse order of getNextIndex. The final fallback key is used
     * without checking whether it exists in the links.
     */
    fun getPrevIndex(): Int {
        val available = getEpisodeLinks()
        val episodes = ArrayList(currentDetail()?.files()?.keys ?: ArrayList<String>())
        val key = if (available.containsKey(AppBootstrap.getLocalizedString(30909)))
            AppBootstrap.getLocalizedString(30909)
        else if (available.containsKey(AppBootstrap.getLocalizedString(30908)))
            AppBootstrap.getLocalizedString(30908)
        else if (available.containsKey(AppBootstrap.getLocalizedString(30907)))
            AppBootstrap.getLocalizedString(30907)
        else AppBootstrap.getLocalizedString(30906)

        // Position of the key among the detail's file keys, or the key count if absent
        var index = 0
        val iterator = episodes.iterator()
        while (iterator.hasNext()) {
            val name = iterator.next()
            if (TextUtils.equals(name, key)) return index
            ++index
        }
        return index
    }

    /**
     * Only keys present in the detail's files produce entries, kept in the files' key order. Each
     * value is playPath, after the optional prefix swap, followed by the file url. A null playPath
     * contributes "".
     */
    fun getEpisodeLinks(): LinkedHashMap<String, String> {
        val course = currentDetail()
        val files = LinkedHashMap<String, String>()
        val episodes = ArrayList(currentDetail()?.files()?.keys ?: ArrayList<String>())
        val prefix = AppBootstrap.getLocalizedString(30462)
        val replacement = AppBootstrap.getLocalizedString(30461)

        var playUrl = course?.playPath()
        if (playUrl != null && playUrl.startsWith(prefix) && AppConfig.getInstance().isEnabled()) {
            playUrl = playUrl.replace(prefix, replacement)
        }

        val iterator = episodes.iterator()
        while (iterator.hasNext()) {
            val fileKey = iterator.next()
            if (course?.files()?.containsKey(fileKey) == true) {
                val file = course.files()[fileKey]
                val name = file?.name() ?: ""
                // Only urls whose name contains string 30469 get the name form-encoded in place.
                // The one-argument URLEncoder.encode uses the platform default charset and turns
                // spaces into '+'.
                val urlStr = if (name.contains(AppBootstrap.getLocalizedString(30469))) {
                    (playUrl ?: "") + file?.url()?.replace(name, URLEncoder.encode(name))
                } else {
                    (playUrl ?: "") + file?.url()
                }
                files[fileKey] = urlStr
            }
        }
        return files
    }

    fun updateBillInfo(isFree: Boolean) {
        // The result is posted after a one-second delay off the main thread, hence postValue.
        // viewModelScope cancels the job if the ViewModel is cleared before the delay ends.
        viewModelScope.launch(Dispatchers.Default) {
            delay(1000L)
            vipLive.postValue(isFree)
        }
    }

    fun getNextIndex(): Int {
        val available = getEpisodeLinks()
        val episodes = ArrayList(currentDetail()?.files()?.keys ?: ArrayList<String>())
        val key = if (available.containsKey(AppBootstrap.getLocalizedString(30906)))
            AppBootstrap.getLocalizedString(30906)
        else if (available.containsKey(AppBootstrap.getLocalizedString(30907)))
            AppBootstrap.getLocalizedString(30907)
        else if (available.containsKey(AppBootstrap.getLocalizedString(30908)))
            AppBootstrap.getLocalizedString(30908)
        else AppBootstrap.getLocalizedString(30909)

        // Position of the key among the detail's file keys, or the key count if absent
        var index = 0
        val iterator = episodes.iterator()
        while (iterator.hasNext()) {
            val name = iterator.next()
            if (TextUtils.equals(name, key)) return index
            ++index
        }
        return index
    }

    /**
     * Moves to the following episode by saving its detail and resetting played time to 0, so
     * playback starts from the beginning. Nothing changes when the current episode is last or not
     * in the list. No episode-select event is posted, and lastEpisodeId is left untouched.
     */
    fun playNextEpisode() {
        val id = episodeId
        val episodes = episodeList
        val size = episodes.size
        for (i in 0 until size) {
            val episodeId = episodes[i].episodeId()
            if (TextUtils.equals(episodeId, id)) {
                if (i != episodes.size - 1) {
                    val next = episodes[i + 1]
                    VideoCache.getCache().saveDetail(getVid(), next)
                    VideoCache.getCache().savePlayedTime(getVid(), 0L)
                    break
                }
                break
            }
        }
    }

    val isVipIconVisible: Boolean
        get() {
            val isVipOnly = isVipOnly
            val isSingle = isSingleEpisode
            val playable = isPlayable()
            return if (!isVipOnly && !isSingle && !playable) true else playable
        }

    val hasNextUnlocked: Boolean
        get() {
            val id = episodeId
            val episodes = episodeList
            val size = episodes.size
            for (i in 0 until size) {
                if (TextUtils.equals(episodes[i].episodeId(), id)) {
                    if (i == episodes.size - 1) {
                        return false
                    }
                    val tier = episodes[i + 1]
                    val unlocked = course.requiresVip()
                    var tierLocked = tier.tier()
                    val isUnlocked = VideoCache.getCache().getUnlockedIds(videoId).contains(tier.episodeId())

                    val locked = tier.flags().locked()

                    return isUnlocked || locked
                }
            }
            return false
        }
}
