package app.video

import app.strings.AppBootstrap
import bean.PlayLimitInfo
import bean.TagItem
import bean.VideoDetailEpisodeItem
import bean.VideoDetailInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * The in-memory cache of the videos the user opened, one entry per video id: the detail, its
 * tags and definitions, the current episode and position, the episodes unlocked this session, the
 * definitions unlocked for it and whether it is a favourite. The detail loader fills it; the detail
 * page reads it. Also reached as store.VideoStore (repository/cache) and cache.VideoCache.
 */
class VideoCacheManager {

    /** What is kept for one video. */
    class UserState {
        /** Episodes unlocked (with diamonds) since the detail was last loaded. */
        val ids: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())
        /** Definition name → whether this video may play it. */
        val favoriteMap = HashMap<String, Boolean>()
        /** Tag name → tag. */
        val tags = LinkedHashMap<String, TagItem>()
        var tagList: List<TagItem> = emptyList()
        /** Definition rank → definition name. */
        var episodeMap: Map<Int, String> = emptyMap()
        var info: VideoDetailInfo? = null
        var selected: VideoDetailEpisodeItem? = null
        var position: Long = 0
        var collected = false

        val favoriteIds: MutableSet<String>
            get() = ids
    }

    private val states = ConcurrentHashMap<String, UserState>()

    /** The definitions the app knows, best first; the detail loader ranks an episode's files by them. */
    var definitions: List<String> = listOf(
        AppBootstrap.getLocalizedString(30909),
        AppBootstrap.getLocalizedString(30908),
        AppBootstrap.getLocalizedString(30907),
        AppBootstrap.getLocalizedString(30906)
    )

    /** The cache itself, as store.VideoStore's callers reach it. */
    val cache: VideoCacheManager
        get() = this

    fun getUserState(videoId: String): UserState = states.getOrPut(videoId) { UserState() }

    fun unlockedEpisodes(videoId: String): UserState = getUserState(videoId)

    fun getDownloadedIds(videoId: String): Set<String> = getUserState(videoId).ids

    fun putTagMap(videoId: String, tags: Map<String, TagItem>) {
        getUserState(videoId).tags.apply {
            clear()
            putAll(tags)
        }
    }

    fun putEpisodeMap(videoId: String, episodeMap: Map<Int, String>) {
        getUserState(videoId).episodeMap = episodeMap
    }

    fun putTags(videoId: String, tags: List<TagItem>) {
        getUserState(videoId).tagList = tags
    }

    fun putInfo(videoId: String, info: VideoDetailInfo) {
        info.id = videoId
        getUserState(videoId).info = info
    }

    fun putFlags(videoId: String, flags: Map<String, Boolean>) {
        getUserState(videoId).favoriteMap.apply {
            clear()
            putAll(flags)
        }
    }

    fun putSelected(videoId: String, episode: VideoDetailEpisodeItem) {
        getUserState(videoId).selected = episode
    }

    fun putPosition(videoId: String, position: Long) {
        getUserState(videoId).position = position
    }

    /** The detail stored for [videoId], or an empty one while none is loaded. */
    fun getVideoDetail(videoId: String): VideoDetailInfo = getUserState(videoId).info ?: empty(videoId)

    /** The current episode of [videoId]; null before the detail is loaded. */
    fun getEpisodeDetail(videoId: String): VideoDetailEpisodeItem? = getUserState(videoId).selected

    fun saveEpisode(videoId: String, episode: VideoDetailEpisodeItem) = putSelected(videoId, episode)

    fun getProgress(videoId: String): Long = getUserState(videoId).position

    fun updateProgress(videoId: String, position: Long) = putPosition(videoId, position)

    fun isStored(videoId: String): Boolean = getUserState(videoId).collected

    fun setCollected(videoId: String, collected: Boolean) {
        getUserState(videoId).collected = collected
    }

    private fun empty(videoId: String) = VideoDetailInfo(
        "", "", "", 0, emptyList(), definitions, 0, false, 0f, "", "", "", "", "", 0, 0, "", "", "",
        emptyList(), false, PlayLimitInfo("", 0, 0), "", ""
    ).also { it.id = videoId }

    companion object {
        private val INSTANCE = VideoCacheManager()

        fun instance(): VideoCacheManager = INSTANCE

        val repository: VideoCacheManager
            get() = INSTANCE
    }
}
