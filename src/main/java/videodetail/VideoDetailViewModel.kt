/*
 * Holds the state and decisions behind a video detail screen: it reads the current video and its
 * selected episode from the VideoCacheManager singleton, keyed by videoId. From these it derives
 * values such as source URLs, lock state and whether playback is allowed. Actions such as tapping
 * an episode, loading the list, unlocking, favoriting and billing post their outcomes through
 * MutableEvent fields that the screen observes. setVideoId should run before the getters, since
 * the cache lookups are keyed by videoId, and init should run before reportEpisodeEvent so the
 * result callback exists.
 */
package videodetail

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.App
import app.account.AccountRepository
import app.api.ApiService
import app.cache.PageCache
import app.config.AppConfig
import app.service.ServiceLocator
import event.MutableEvent
import app.log.AppLogger
import app.net.SessionHelper
import app.strings.AppBootstrap
import app.task2.VerifyTask
import app.task2.VerifyWithDate
import app.video.VideoCacheManager
import app.wallet.WalletState
import app.videodetail.EpisodeListLoader
import bean.VideoDetailEpisodeItem
import bean.VideoDetailInfo
import com.kl.module_video.pcywbutil.VideoReporter
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class VideoDetailViewModel() : ViewModel() {
    /**
     * Each MutableEvent has a Live alias that refers to the same object, so posting to one is seen
     * through the other.
     */
    val favoriteStatus = MutableEvent<Boolean>()
    val favoriteStatusLive = favoriteStatus
    val episodeSelection = MutableEvent<Pair<Int, VideoDetailEpisodeItem>>()
    val episodeSelectionLive = episodeSelection
    val favoriteResult = MutableEvent<Boolean>()
    val favoriteResultLive = favoriteResult
    val lockState = MutableEvent<Boolean>()
    val lockStateLive = lockState
    val billState = MutableEvent<Boolean>()
    val billStateLive = billState
    val bookInfo = MutableEvent<Boolean>()
    val bookInfoLive = bookInfo

    /**
     * Network loader whose callbacks feed onRequestResult, onEpisodeTaped and lockState.
     */
    val videoRepository = EpisodeListLoader()


    /**
     * Set by setVideoId; every VideoCacheManager lookup in this class is keyed by it.
     */
    var videoId = ""
    var requestCallback: VideoReporter.ResultCallback? = null
    /**
     * Filled by onEpisodeTaped together with selectedEpisodeId and compared in isSameEpisode.
     */
    var prevEpisodeId = ""
    var selectedEpisodeId = ""
    var favorited = false
    var fromDeeplink = false
    var playbackSkipped = false
    var autoPlayPending = false
    /**
     * True when the current episode's expireTime is at most the wallet's diamond count, for
     * example expireTime 50 against 80 diamonds gives true; with no detail or flags the expire
     * time counts as 0.
     */
    fun isWithinTrial(): Boolean {
        val diamonds = ServiceLocator.registry.get().getService(WalletState::class.java).diamonds
        val detail = findDetail()
        val flags = detail?.flags
        val expireTime = flags?.expireTime ?: 0L
        return expireTime <= diamonds
    }
    var detailLoaded = false
    /**
     * True only when there are at least two episodes and the current one is not at the last index;
     * if the current id is not in the list at all, the result stays true. Example: three episodes
     * with the current one at index 2 gives false.
     */
    fun hasNextEpisode(): Boolean {
        val videoCount = episodes.size > 1
        // stays true unless the current episode is the last one
        var exists = true
        for (i in 0 until episodes.size) {
            if (episodes[i].episodeId == currentEpisodeId && i == episodes.size - 1) {
                exists = false
            }
        }
        return videoCount && exists
    }
    fun isFavorited():Boolean{
        return favorited
    }
    fun init(baseApp: App) {
        VideoReporter.instance()!!.init(baseApp)
        // Only the boolean result is forwarded to favoriteResult; the other callback arguments are
        // ignored.
        requestCallback = VideoReporter.ResultCallback { res, title, _, _, string ->
            favoriteResult.postValue(res)
        }
    }
    /**
     * The episode currently saved for this video through saveEpisode; most getters below call this
     * again rather than keeping a copy.
     */
    fun findDetail(): VideoDetailEpisodeItem? {
        return VideoCacheManager.instance().getEpisodeDetail(videoId)
    }
    /**
     * Read from the cache on every access, so loops that index it fetch the detail each time.
     */
    val episodes: MutableList<VideoDetailEpisodeItem>
        get() = videoInfo.episodes
    val progress: Long
        get() = VideoCacheManager.instance().getProgress(videoId)
    fun isStored(): Boolean {
        return VideoCacheManager.instance().isStored(videoId)
    }
    val favoriteMap: HashMap<String, Boolean>
        get() = VideoCacheManager.instance().getUserState(videoId).favoriteMap

    /**
     * Without a cached detail this falls back to VIP status; otherwise VIP or the current episode
     * id being in the user's favoriteIds grants play.
     */
    fun canPlay(): Boolean {
        val detail = findDetail() ?: return isVipUser()
        val isFavorite = VideoCacheManager.instance().getUserState(videoId).favoriteIds.contains(detail.episodeId)
        return AccountRepository.getInstance().isVipValid() || isFavorite
    }

    /**
     * An empty prevEpisodeId counts as different, so a tap with no prior episode never reports the
     * same episode.
     */
    fun isSameEpisode(): Boolean {
        return prevEpisodeId.isNotEmpty() && prevEpisodeId == selectedEpisodeId
    }

    // position of the first available source key, checked in preferred order
    val indexOfDefaultEpisode: Int
        get() {
            // Picks the first of the localized keys 30909, 30908 and 30907 present in the source
            // map, else 30906 without checking, and returns its position in the detail's
            // downloadFiles key order. If that key is not among the keys, the loop runs out and
            // the result equals the key count: keys [a, b, c] give 2 for c and 3 for an absent
            // key.
            val sourceMap =episodeSourceMap
            val detail = findDetail()
            val keys = detail?.downloadFiles?.keys ?: ArrayList<String>()
            val preferred = if (sourceMap.containsKey(AppBootstrap.getLocalizedString(30909))) {
                AppBootstrap.getLocalizedString(30909)
            } else if (sourceMap.containsKey(AppBootstrap.getLocalizedString(30908))) {
                AppBootstrap.getLocalizedString(30908)
            } else if (sourceMap.containsKey(AppBootstrap.getLocalizedString(30907))) {
                AppBootstrap.getLocalizedString(30907)
            } else {
                AppBootstrap.getLocalizedString(30906)
            }
            var index = 0
            for (k in keys) {
                if (k == preferred) break
                index++
            }
            return index
        }

    // same as indexOfDefaultEpisode, with the preference order reversed
    val indexOfFallbackEpisode: Int
        get() {
            // Here 30906 is checked first and 30909 is taken unchecked at the end.
            val sourceMap = episodeSourceMap
            val detail = findDetail()
            val keys = detail?.downloadFiles?.keys ?: ArrayList<String>()
            val preferred = if (sourceMap.containsKey(AppBootstrap.getLocalizedString(30906))) {
                AppBootstrap.getLocalizedString(30906)
            } else if (sourceMap.containsKey(AppBootstrap.getLocalizedString(30907))) {
                AppBootstrap.getLocalizedString(30907)
            } else if (sourceMap.containsKey(AppBootstrap.getLocalizedString(30908))) {
                AppBootstrap.getLocalizedString(30908)
            } else {
                AppBootstrap.getLocalizedString(30909)
            }
            var index = 0
            for (k in keys) {
                if (k == preferred) break
                index++
            }
            return index
        }

    // full URL per source key of the current episode
    val episodeSourceMap: java.util.LinkedHashMap<String, String>
        get() {
            val detail = findDetail()
            // A LinkedHashMap keeps the entries in downloadFiles key order.
            val result = java.util.LinkedHashMap<String, String>()
            val detail2 = findDetail()
            val keys = detail2?.downloadFiles?.keys ?: ArrayList<String>()
            val from = AppBootstrap.getLocalizedString(30462)
            val to = AppBootstrap.getLocalizedString(30461)
            // The base URL has the 30462 text replaced by the 30461 text only when AppConfig is
            // enabled and the base contains it; otherwise it is used as is, or empty when there is
            // no detail.
            val baseUrl = if (detail?.baseUrl != null && detail.baseUrl!!.contains(from) &&
                AppConfig.getInstance().isEnabled) {
                detail.baseUrl!!.replace(from, to)
            } else {
                detail?.baseUrl ?: ""
            }
            val iterator: Iterator<*> = keys.iterator()
            // The only way out of this loop is the return once the iterator is exhausted.
            while (true) {
                if (!iterator.hasNext()) {
                    return result
                }
                val file = iterator.next() as String
                val files = detail?.downloadFiles
                if (files != null) {
                    if (files.containsKey(file)) {
                        val dFileInfo = files[file]
                        val fileUrl = dFileInfo?.url ?: ""
                        val builder = StringBuilder(baseUrl)
                        val path: String?
                        if (fileUrl.contains(AppBootstrap.getLocalizedString(30469))) {
                            val template = dFileInfo?.template
                            path = template?.replace(fileUrl, URLEncoder.encode(fileUrl))
                        } else {
                            path = dFileInfo?.template
                        }
                        // A null path is appended by StringBuilder as the text null.
                        result[file] = builder.append(path).toString()
                    }
                }
            }
        }
    val isLocked: Boolean
        get() {
            // False when there is no detail or no flags.
            val flags = findDetail()?.flags ?: return false
            return flags.locked
        }
    fun getTagCount(tagName: String): Int {
        val tagInfo = VideoCacheManager.instance().getUserState(videoId).tags[tagName]
        // Zero when the tag is absent from the user state.
        return tagInfo?.count ?: 0
    }

    fun isAutoPlayPending(): Boolean {
        return autoPlayPending
    }

    fun clearAutoPlay() {
        if (autoPlayPending) {
            autoPlayPending = false
        }
    }
    fun onEpisodeTaped(position: Int, data: VideoDetailEpisodeItem) {
        // Must be read before saveEpisode, because afterwards findDetail returns the tapped
        // episode and the previous id would be lost.
        prevEpisodeId = findDetail()?.episodeId ?: ""
        selectedEpisodeId = data.episodeId
        VideoCacheManager.instance().saveEpisode(videoId, data)
        episodeSelection.postValue(Pair(position, data))
    }
    fun hasLocalCopy(): Boolean {
        val content = videoInfoHolder.title + findDetail()?.signature
        val token = findDetail()?.authToken ?: ""
        // The auth token becomes an empty string when the detail lacks one.
        return VideoReporter.instance()!!.isLocalCopy(videoId, currentEpisodeId, token)
    }

    val videoInfo: VideoDetailInfo
        get() = VideoCacheManager.instance().getVideoDetail(videoId)

    val coverUrl: String
        get() = videoInfo.title + videoInfo.coverPath

    val shareUrl: String
        get() {
            val detail = findDetail()
            val base = detail?.baseUrl ?: ""
            val suffix = findDetail()?.suffix ?: ""
            return base + suffix
        }
    val currentEpisodeId: String
        get() = findDetail()?.episodeId ?: ""

    fun reportEpisodeEvent() {
        val title = videoInfoHolder.title + findDetail()?.signature
        val token = findDetail()?.authToken ?: ""
        VideoReporter.instance()!!.reportEvent(videoId, currentEpisodeId, title, token, requestCallback)
    }

    /**
     * False only when the 30906 key is present and is the sole key; for example keys holding just
     * that key give false, while two keys give true.
     */
    fun isSingleSource(): Boolean {
        val detail = findDetail()
        val keys = detail?.downloadFiles?.keys ?: ArrayList<String>()
        val first = keys.indexOf(AppBootstrap.getLocalizedString(30906))
        val size = keys.size
        return first == -1 || size > 1
    }
    fun refreshDetail() {
        try {
            // Set before the id check, so it becomes true even when nothing is prepared.
            detailLoaded = true
            val videoId = videoId
            val episodeId = currentEpisodeId
            val detail = findDetail()
            val authToken = detail?.authToken

            if (videoId.isEmpty() || episodeId.isEmpty()) return
            VideoReporter.instance()!!.prepareEpisode(videoId, episodeId)
        } catch (e: Throwable) {
            AppLogger.instance.error(e)
        }
    }
    val displayTitle: String
        get() {
            val detail = findDetail()
            val subtitle = detail?.subtitle ?: ""
            // An empty subtitle falls back to defaultTitle; otherwise episode id 12 with subtitle
            // Finale gives 12 Finale.
            if (subtitle.isEmpty()) return defaultTitle
            return "$currentEpisodeId $subtitle"
        }

    fun hasPlaySource(): Boolean {
        val path = videoInfo.urlPath
        val key = videoInfo.sourceKey
        val token = videoInfo.sourceToken
        // All three source fields must be non-empty.
        return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(token)
    }

    fun hasSignature(): Boolean {
        val signature = findDetail()?.signature ?: ""
        return !TextUtils.isEmpty(signature)
    }

    fun isLoginRequired(): Boolean {
        val tag = videoInfo.preview
        // Tiers 0 and 1 need no login; any other tier, including the default 2 when no detail
        // exists, does, and a preview video always does.
        val tier = findDetail()?.tier ?: 2
        val login = (tier == 0 || tier == 1).not()
        return login || tag
    }

    fun loadEpisodeInfo(videoId: String, episodeId: String) {
        videoRepository.requestUnlockEpisode(videoId, episodeId) {
            lockState.postValue(it)
        }
    }

    val duration: Long
        get() = findDetail()?.duration ?: 0

    val lastWatchTime: Long
        get() = videoInfo.lastWatch.time

    val lastWatchIndex: Int
        get() {
            // Returns the list position of the last watched episode, or 0 when the list is empty
            // or the id is not found, so index 0 also means not found.
            if (episodes.isNotEmpty()) {
                val lastEpisodeId = videoInfo.lastWatch.episodeId
                for (i in 0 until episodes.size) {
                    if (episodes[i].episodeId == lastEpisodeId) {
                        return i
                    }
                }
            }
            return 0
        }

    val videoInfoHolder: VideoDetailInfo
        get() = videoInfo

    fun canWatch(): Boolean {
        val needLogin = isLoginRequired()
        val singleSource = isSingleSource()
        val inPlayList = isInPlayList()
        // Open access needs no login, multiple sources and no play-list entry; for example no
        // login needed but a single source, without VIP or play-list entry, gives false.
        val loginOk = needLogin.not() && singleSource.not() && inPlayList.not()
        return loginOk || AccountRepository.getInstance().isVipValid() || inPlayList
    }

    fun markSkipped() {
        playbackSkipped = true
    }

    fun isVipUser(): Boolean {
        return AccountRepository.getInstance().isVipValid()
    }
    fun getEncodedVideoUrl(): String {
        val from = AppBootstrap.getLocalizedString(30462)
        val to = AppBootstrap.getLocalizedString(30461)
        val title = videoInfo.title
        // Same host replacement rule as episodeSourceMap, but applied to the video title before
        // urlPath is appended and passed to SessionHelper.
        val base = if (title.contains(from) && AppConfig.getInstance().isEnabled) {
            title.replace(from, to)
        } else {
            title
        }

        val url = base + videoInfo.urlPath
        return SessionHelper.resolveFileUrl(url)
    }

    val defaultTitle: String
        get() = videoInfo.defaultTitle

    fun reportPlayTime(start: Long, end: Long, cost: Long) {
        videoRepository.reportWatchDuration(start, end, cost, videoId)
    }

    fun onRequestResult(res: Boolean) {
        favorited = res
        // Used as the loadEpisodeList callback, so a load updates both the flag and its observers.
        favoriteStatus.postValue(res)
    }

    fun sendFavoriteEvent(isFav: Boolean) {
        val cacheId = videoInfo.id
        // Queues a VerifyTask keyed by videoInfo.id, type 80001 when favoriting and 80002 when
        // removing.
        val type = if (isFav) 80001 else 80002
        PageCache.put(VerifyTask(cacheId, type))
    }

    val totalTime: Long
        get() = findDetail()?.totalTime ?: 0

    fun loadDetailFromServer() {
        // The loader gets onRequestResult and onEpisodeTaped, so one load can update favorite
        // state and select an episode.
        videoRepository.loadEpisodeList(videoId, this::onRequestResult, this::onEpisodeTaped)
    }

    fun sendWatchProgress(videoId: String, episodeId: String, time: Long) {
        // Queued in PageCache with type 80003 rather than sent directly.
        PageCache.put(VerifyWithDate(videoId, episodeId, time, 80003))
    }

    fun loadBookInfo(bookId: String) {
        ApiService.operateContent(bookId, 1, 1) {
            // Only the success flag of the operation is posted.
            bookInfo.postValue(it.isSuccess)
        }
    }

    fun isInPlayList(): Boolean {
        // False without a detail or episode id; otherwise a trial flag or the episode being in
        // favoriteIds counts.
        val detail = findDetail() ?: return false
        val episodeId = detail.episodeId
        if (episodeId.isNullOrEmpty()) return false
        val times = VideoCacheManager.instance().getUserState(videoId).favoriteIds.contains(episodeId)
        return detail.flags?.trial == true || times
    }

    val localPath: String
        get() {
            val token = findDetail()?.authToken ?: ""
            return VideoReporter.instance()!!.getLocalPath(videoId, currentEpisodeId, token)
        }

    fun setCollected(isFav: Boolean) {
        VideoCacheManager.instance().setCollected(videoId, isFav)
    }

    fun setVideoId(vid: String, isDeeplink: Boolean) {
        videoId = vid
        fromDeeplink = isDeeplink
    }

    val expireTime: Long
        get() {
            val detail = findDetail() ?: return 0
            return detail.flags?.expireTime ?: 0
        }
    fun updateBillInfo(billed: Boolean) {
        // Runs in viewModelScope on the main thread and waits 1000 ms before posting, so clearing
        // the ViewModel first cancels the post.
        viewModelScope.launch(Dispatchers.Main) {
            delay(1000)
            billState.postValue(billed)
        }

    }

    fun hasNextPlayable(): Boolean {
        val current = currentEpisodeId
        // Returns false when the current episode is last or absent; otherwise the next one is
        // playable when it needs neither preview nor login, or the user is VIP, it is downloaded,
        // or it is a trial.
        for (i in episodes.indices) {
            if (episodes[i].episodeId != current) continue
            if (i == episodes.size - 1) return false
            val next = episodes[i + 1]
            val preview = videoInfo.preview
            val tier = next.tier
            val needLogin = (tier == 0 || tier == 1).not()
            val dl = VideoCacheManager.instance().getDownloadedIds(videoId).contains(next.episodeId)
            // Throws if the next episode has no flags.
            val trial = next.flags!!.trial
            // && binds tighter than ||, so the preview and login checks are grouped together.
            return !preview && !needLogin || isVipUser() || dl || trial
        }
        return false
    }
    fun moveToNextEpisode() {
        // Makes the following episode current and resets stored progress to 0; nothing changes
        // when the current episode is last or missing.
        val current = currentEpisodeId
        for (i in episodes.indices) {
            if (episodes[i].episodeId != current) continue
            if (i == episodes.size - 1) return
            VideoCacheManager.instance().saveEpisode(videoId, episodes[i + 1])
            VideoCacheManager.instance().updateProgress(videoId, 0)
            return
        }
    }
    fun saveProgress(time: Long) {
        // Overwrites the stored progress for this video with the given time.
        VideoCacheManager.instance().updateProgress(videoId, time)
    }


}
