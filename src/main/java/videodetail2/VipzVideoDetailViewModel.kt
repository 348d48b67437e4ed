/*
 * Holds the state of one video detail screen, keyed by the video id that setVideo stores. Almost
 * every property re-reads the episode detail, video detail, progress or user state from the
 * VideoCache singleton for that id, so this class keeps no copy of them. Asynchronous results
 * reach the UI through MutableEvent fields posted from callbacks: the episode loader feeds
 * resultData and episodeSelectData, ApiService feeds bookData, the PcywbHelper callback built in
 * init feeds favoriteData, unlock requests feed billData and updateBillInfo feeds vipData.
 * setVideo must run before anything reads getVid, and init before reportBill so a callback is
 * passed. Favourite and progress reports are queued into PageCache as task objects.
 */
package videodetail2

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.api.ApiService
import app.App
import app.cache.PageCache
import app.task2.VerifyTask
import app.task2.VerifyWithDate
import app.video.VideoCacheManager as VideoCache
import app.config.AppConfig
import event.MutableEvent
import app.log.AppLogger
import app.net.SessionHelper
import app.service.ServiceLocator
import app.strings.AppBootstrap
import app.wallet.WalletState
import bean.VideoDetailEpisodeItem as VideoDetailEpisodeRVItemInfo
import bean.VideoDetailInfo
import com.kl.module_video.pcywbutil.VideoReporter as PcywbHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.videodetail.EpisodeListLoader as EpisodeSelector
import java.net.URLEncoder

/**
 * 视频详情ViewModel
 * 管理视频数据、播放信息、收藏、选集等
 */
class VipzVideoDetailViewModel : ViewModel() {

    /**
     * Episode detail the cache holds for the current id, or null; callers fold null into defaults
     * such as an empty string, 0 or false.
     */
    private fun currentDetail(): VideoDetailEpisodeRVItemInfo? {
        return VideoCache.instance().getEpisodeDetail(getVid())
    }

    /**
     * Non-null result, so callers use it without null checks.
     */
    private fun currentCourse(): VideoDetailInfo {
        return VideoCache.instance().getVideoDetail(getVid())
    }

    /**
     * False both when the flag is false and when the detail or its flags are missing.
     */
    val isBillFree: Boolean
        get() = currentDetail()?.flags?.locked ?: false

    val billTime: Long
        get() = currentDetail()?.flags?.expireTime ?: 0

    val isExpired: Boolean
        get() {
            val diamonds = ServiceLocator.getInstance().resolve(WalletState::class.java).diamonds
            return billTime <= diamonds
        }

    private val resultLive = MutableEvent<Boolean>()
    val resultData: MutableEvent<Boolean> = resultLive
    /**
     * Mirrors the last posted result so isSucceeded can answer synchronously without observing
     * resultData.
     */
    private var succeeded = false

    /**
     * Passed to the episode loader as its result callback; it records the value before posting it.
     */
    private fun onRequestResult(res: Boolean) {
        succeeded = res
        resultLive.postValue(res)
    }

    private val episodeSelectLive = MutableEvent<Pair<Int, VideoDetailEpisodeRVItemInfo>>()
    val episodeSelectData: MutableEvent<Pair<Int, VideoDetailEpisodeRVItemInfo>> = episodeSelectLive

    /**
     * lastId is read before saveEpisode runs, so it reflects the detail the cache held before this
     * tap; isSameEpisode later compares the two ids.
     */
    private fun onEpisodeTaped(position: Int, data: VideoDetailEpisodeRVItemInfo) {
        val lastId = currentDetail()?.episodeId ?: ""
        lastEpisodeId = lastId
        currentEpisodeId = data.episodeId
        VideoCache.instance().saveEpisode(getVid(), data)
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

    /**
     * Posts only the success flag of the operateContent result to bookData.
     */
    fun loadBookInfo(bookId: String) {
        ApiService.operateContent(bookId, 1, 1) { taskInfo ->
            bookLive.postValue(taskInfo.isSuccess)
        }
    }

    /**
     * Episodes come from the video detail, not from the current episode detail.
     */
    val episodeList: List<VideoDetailEpisodeRVItemInfo>
        get() = currentCourse().episodes

    /**
     * 0 when the cache has no episode detail for this id.
     */
    val videoDuration: Long
        get() = VideoCache.instance().getEpisodeDetail(getVid())?.duration ?: 0

    val playedTime: Long
        get() = VideoCache.instance().getProgress(getVid())

    /**
     * Written only by onEpisodeTaped; both stay empty until the first tap.
     */
    private var lastEpisodeId: String = ""
    private var currentEpisodeId: String = ""

    private var billCallback: PcywbHelper.ResultCallback? = null
    private var isDeeplink: Boolean = false
    private var started = false
    private var reported = false

    /**
     * Owns episode list loading, unlock requests and watch-duration reporting for this screen.
     */
    private val episodeSelector = EpisodeSelector()

    private var videoId: String = ""

    fun getVid(): String = videoId

    /**
     * The id is read at call time, so an empty id is sent if setVideo has not run yet.
     */
    fun observeBillUpdates() {
        episodeSelector.loadEpisodeList(
            getVid(),
            ::onRequestResult,
            ::onEpisodeTaped
        )
    }

    fun setVideo(vid: String, isDeeplink: Boolean) {
        this.videoId = vid
        this.isDeeplink = isDeeplink
    }

    fun setPlayedTime(time: Long) {
        VideoCache.instance().updateProgress(getVid(), time)
    }

    val course: VideoDetailInfo get() = currentCourse()

    // ==================== 收藏 ====================

    fun isCollected(): Boolean {
        return VideoCache.instance().isStored(getVid())
    }

    fun setFavorite(isFav: Boolean) {
        VideoCache.instance().setCollected(getVid(), isFav)
    }

    // ==================== 标签 ====================

    fun getTagValue(tagName: String): Int {
        // Returns 0 when the tag is absent from the user state.
        val tags = VideoCache.instance().getUserState(getVid()).tags
        return tags[tagName]?.count ?: 0
    }

    // ==================== Getters ====================

    fun getFlagMap(): HashMap<String, Boolean> {
        return VideoCache.instance().getUserState(videoId).favoriteMap
    }

    /**
     * All three fields must be non-empty; TextUtils.isEmpty treats null and "" alike.
     */
    fun hasCompleteInfo(): Boolean {
        if (TextUtils.isEmpty(course.urlPath)) return false
        if (TextUtils.isEmpty(course.sourceToken)) return false
        if (TextUtils.isEmpty(course.sourceKey)) return false
        return true
    }

    val title: String
        get() = currentDetail()?.baseUrl + (currentDetail()?.suffix ?: "")

    val courseName: String
        get() = course.defaultTitle

    val subtitle: String
        get() {
            // With episodeId "12" and subtitle "Pilot" the result is "12 Pilot"; an empty or
            // missing subtitle falls back to courseName.
            val result = currentDetail()?.subtitle ?: ""
            return if (TextUtils.isEmpty(result)) courseName else "$episodeId $result"
        }

    val episodeId: String
        get() = currentDetail()?.episodeId ?: ""

    val time: Long
        get() = currentDetail()?.totalTime ?: 0

    val duration: Long
        get() = currentDetail()?.totalTime ?: 0

    val currentDurationTime: Long
        get() = course.lastWatch.time

    /**
     * Index of the last-watched episode in episodeList; both an empty list and an id that is not
     * found give 0, the same as the first episode.
     */
    val seriesPosition: Int
        get() {
            val episodes = episodeList
            if (episodes.isEmpty()) return 0
            val currentId = course.lastWatch.episodeId
            for (i in episodes.indices) {
                if (TextUtils.equals(episodes[i].episodeId, currentId)) return i
            }
            return 0
        }

    val encodedTitle: String
        get() {
            // Kotlin's replace swaps every occurrence of the prefix, not only the leading one; the
            // swap happens only when the title starts with the prefix and AppConfig is enabled.
            val prefix = AppBootstrap.getLocalizedString(30462)
            val replacement = AppBootstrap.getLocalizedString(30461)

            var seriesName = course.title
            if (seriesName.startsWith(prefix) && AppConfig.getInstance().isEnabled) {
                seriesName = seriesName.replace(prefix, replacement)
            }
            return SessionHelper.resolveFileUrl(seriesName + course.urlPath)
        }

    val playUrl: String
        get() {
            val url = currentDetail()?.authToken ?: ""
            // The !! throws if the PcywbHelper instance is null; a missing auth token is passed as
            // "".
            return PcywbHelper.instance()!!.getLocalPath(getVid(), episodeId, url)
        }

    val shareUrl: String
        get() = course.title + course.coverPath

    /**
     * True when the current episode has a non-empty signature.
     */
    fun hasFlag(): Boolean {
        val flag = currentDetail()?.signature ?: ""
        return !TextUtils.isEmpty(flag)
    }

    /**
     * A valid VIP always allows play; otherwise the episode id must be in the user state's
     * favoriteIds, checked with "" when there is no detail.
     */
    fun canPlay(): Boolean {
        val id = currentDetail()?.episodeId ?: ""
        val unlocked = VideoCache.instance().getUserState(videoId).favoriteIds
        val unlockCheck = unlocked.contains(id)
        val vipCheck = AccountRepository.getInstance().isVipValid()
        return vipCheck || unlockCheck
    }

    fun shareBill(): Boolean {
        val flag = course.title + currentDetail()?.signature
        val desc = currentDetail()?.authToken ?: ""
        return PcywbHelper.instance()!!
            .isLocalCopy(getVid(), episodeId, desc)
    }

    /**
     * Tier 2 gives true; tier 0 or 1 gives false unless the video is a preview; a missing detail
     * makes tier null, which matches neither value and gives true.
     */
    val isVipOnly: Boolean
        get() {
            val requiresVip = course.preview
            val episodeCheck = !(currentDetail()?.tier == 0
                    || currentDetail()?.tier == 1) || requiresVip
            return episodeCheck
        }

    val isSucceeded: Boolean
        get() = succeeded

    fun isNeedRefresh(): Boolean = needRefresh

    /**
     * True when the key named by string 30906 is absent or there is more than one file key. An
     * empty map gives index -1, so true; a map holding only that key gives false.
     */
    val isSingleEpisode: Boolean
        get() {
            val files = currentDetail()?.downloadFiles ?: HashMap()
            val keys = ArrayList(files.keys)
            val targetId = AppBootstrap.getLocalizedString(30906)
            val index = keys.indexOf(targetId)
            val size = keys.size
            return index == -1 || size > 1
        }

    /**
     * A null or empty episode id is never playable; otherwise the trial flag or membership in
     * favoriteIds is enough.
     */
    fun isPlayable(): Boolean {
        val id = currentDetail()?.episodeId
        if (TextUtils.isEmpty(id)) return false

        val unlocked = VideoCache.instance().getUserState(videoId).favoriteIds
        val unlockCheck = unlocked.contains(id)
        val lockCheck = currentDetail()?.flags?.trial ?: false
        return lockCheck || unlockCheck
    }

    /**
     * Starts true for two or more episodes and turns false only when the current id matches the
     * last one. With 3 episodes and the current one third, the result is false; an id not in the
     * list leaves it true.
     */
    fun hasNextEpisode(): Boolean {
        val episodes = episodeList
        val size = episodes.size
        var hasEpisode = size > 1
        val current = this.episodeId
        for (i in 0 until size) {
            if (TextUtils.equals(episodes[i].episodeId, current)
                && i == episodes.size - 1
            ) {
                hasEpisode = false
            }
        }
        return hasEpisode
    }

    /**
     * True only after a tap that selected the episode that was already current; an empty
     * lastEpisodeId means no tap has happened yet.
     */
    fun isSameEpisode(): Boolean {
        return !TextUtils.isEmpty(lastEpisodeId)
                && TextUtils.equals(currentEpisodeId, lastEpisodeId)
    }

    // ==================== Actions ====================

    fun init(baseApp: App) {
        // The !! throws if the PcywbHelper instance is null. The callback forwards only the
        // success flag and ignores the other values.
        PcywbHelper.instance()!!.init(baseApp)
        billCallback = PcywbHelper.ResultCallback { success, playUrl, episodeId, episodeName, message ->
            favoriteLive.postValue(success)
        }
    }

    /**
     * reported is set before the checks, so it is true even when the method returns early; any
     * Throwable is logged and not rethrown.
     */
    fun reportPlay() {
        try {
            reported = true
            val vid = getVid()
            val playId = episodeId
            currentDetail()?.authToken
            if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(playId)) {
                return
            }
            PcywbHelper.instance()!!.prepareEpisode(vid, playId)
        } catch (e: Throwable) {
            AppLogger.error(e)
        }
    }

    /**
     * billCallback is null unless init ran first.
     */
    fun reportBill() {
        val flag = course.title + currentDetail()?.signature
        val desc = currentDetail()?.authToken ?: ""
        PcywbHelper.instance()!!.reportEvent(getVid(), episodeId, flag, desc, billCallback)
    }

    fun loadEpisode(videoId: String, episodeId: String) {
        // The unlock result is posted unchanged to billData.
        episodeSelector.requestUnlockEpisode(videoId, episodeId) { billLive.postValue(it) }
    }

    fun trackPlay(start: Long, end: Long, cost: Long) {
        episodeSelector.reportWatchDuration(start, end, cost, getVid())
    }

    fun reportFavorite(isFav: Boolean) {
        val contentId = course.id
        // The action code depends only on the flag; the content id comes from the video detail.
        val action = if (isFav) 80001 else 80002
        PageCache.put(VerifyTask(contentId, action))
    }

    fun reportProgress(videoId: String, episodeId: String, time: Long) {
        PageCache.put(VerifyWithDate(videoId, episodeId, time, 80003))
    }

    private var firstShown = false
    /**
     * Returns false on the first call after creation or resetFirstShown and true on every later
     * call.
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

    /** True once markStarted has recorded that the free preview ran out. */
    fun isFreeTimeUsedUp(): Boolean = started

    /**
     * Only clears the flag; it never sets it.
     */
    fun clearNeedRefresh() {
        if (needRefresh) {
            needRefresh = false
        }
    }

    /**
     * Tries the keys named by strings 30909, 30908 and 30907 in that order among the available
     * links and falls back to 30906. If keys are [a, b], b matches 30908 and none matches 30909,
     * the result is 1.
     */
    fun getPrevIndex(): Int {
        val available = getEpisodeLinks()
        val episodes = ArrayList(currentDetail()?.downloadFiles?.keys ?: ArrayList<String>())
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
     * Builds a map from file key to the base URL plus that file's template, keeping the iteration
     * order of the detail's downloadFiles keys.
     */
    fun getEpisodeLinks(): LinkedHashMap<String, String> {
        val course = currentDetail()
        val files = LinkedHashMap<String, String>()
        val episodes = ArrayList(currentDetail()?.downloadFiles?.keys ?: ArrayList<String>())
        val prefix = AppBootstrap.getLocalizedString(30462)
        val replacement = AppBootstrap.getLocalizedString(30461)

        var playUrl = course?.baseUrl
        // The prefix swap applies only when the base URL starts with the prefix and AppConfig is
        // enabled; a null base URL contributes "".
        if (playUrl != null && playUrl.startsWith(prefix) && AppConfig.getInstance().isEnabled) {
            playUrl = playUrl.replace(prefix, replacement)
        }

        val iterator = episodes.iterator()
        while (iterator.hasNext()) {
            val fileKey = iterator.next()
            if (course?.downloadFiles?.containsKey(fileKey) == true) {
                val file = course.downloadFiles[fileKey]
                val name = file?.url ?: ""
                // When the file URL contains string 30469, its occurrences in the template are
                // replaced by the URL-encoded form before joining.
                val urlStr = if (name.contains(AppBootstrap.getLocalizedString(30469))) {
                    (playUrl ?: "") + file?.template?.replace(name, URLEncoder.encode(name))
                } else {
                    (playUrl ?: "") + file?.template
                }
                files[fileKey] = urlStr
            }
        }
        return files
    }

    /**
     * Waits one second on the Default dispatcher before posting; viewModelScope cancels the wait
     * if the ViewModel is cleared first.
     */
    fun updateBillInfo(isFree: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            delay(1000L)
            vipLive.postValue(isFree)
        }
    }

    /**
     * Mirrors getPrevIndex with the preference order reversed: 30906, then 30907 and 30908,
     * falling back to 30909.
     */
    fun getNextIndex(): Int {
        val available = getEpisodeLinks()
        val episodes = ArrayList(currentDetail()?.downloadFiles?.keys ?: ArrayList<String>())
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
     * Saves the following episode as current and resets its progress to 0. It does nothing when
     * the current episode is last or not in the list, and it posts no event or episode-id change.
     */
    fun playNextEpisode() {
        val id = episodeId
        val episodes = episodeList
        val size = episodes.size
        for (i in 0 until size) {
            val episodeId = episodes[i].episodeId
            if (TextUtils.equals(episodeId, id)) {
                if (i != episodes.size - 1) {
                    val next = episodes[i + 1]
                    VideoCache.instance().saveEpisode(getVid(), next)
                    VideoCache.instance().updateProgress(getVid(), 0L)
                    break
                }
                break
            }
        }
    }

    /**
     * Equivalent to playable || (!isVipOnly && !isSingle): a non-VIP-only, non-single episode
     * shows the icon even when it is not playable.
     */
    val isVipIconVisible: Boolean
        get() {
            val isVipOnly = isVipOnly
            val isSingle = isSingleEpisode
            val playable = isPlayable()
            return if (!isVipOnly && !isSingle && !playable) true else playable
        }

    /**
     * The next episode counts when its id is among the downloaded ids or its trial flag is set;
     * false when the current episode is last or not found.
     */
    val hasNextUnlocked: Boolean
        get() {
            val id = episodeId
            val episodes = episodeList
            val size = episodes.size
            for (i in 0 until size) {
                if (TextUtils.equals(episodes[i].episodeId, id)) {
                    if (i == episodes.size - 1) {
                        return false
                    }
                    val tier = episodes[i + 1]
                    val unlocked = course.preview
                    var tierLocked = tier.tier
                    val isUnlocked = VideoCache.instance().getDownloadedIds(videoId).contains(tier.episodeId)

                    val locked = tier.flags?.trial ?: false

                    return isUnlocked || locked
                }
            }
            return false
        }
}
