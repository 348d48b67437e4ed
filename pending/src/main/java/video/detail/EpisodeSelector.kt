/*
 * Loads a video's detail from ApiService, turns it into tag, quality, episode and detail records
 * in VideoCache, and chooses the episode to start at. loadDetail has to run first: it stores the
 * selection listener that every built episode item reaches through onItemSelected, and its
 * applyDetail step writes the cache entry that requestEpisodeAccess later adds unlocked episode
 * ids to. requestEpisodeAccess also writes the returned diamond and point balances into the
 * WalletState service. reportPlayback sends the start and end times for a video and passes an
 * empty callback.
 */
package video.detail

import bean.DownloadFileInfo
import bean.EpisodeFlags
import bean.PlayLimitInfo
import bean.TagItem
import bean.VideoDetailEpisodeRVItemInfo
import bean.VideoDetailInfo
import app.api.ApiService
import app.data.json.ReportRecord
import app.net.SessionHelper
import app.wallet.WalletState
import model.VideoDetailResponse
import cache.VideoCache
import app.service.ServiceLocator
import android.text.TextUtils

class EpisodeSelector {

    /**
     * Set by loadDetail and read only when an episode item is selected; while it is null,
     * selections go nowhere.
     */
    private var itemSelectedListener: ((Int, VideoDetailEpisodeRVItemInfo) -> Unit)? = null

    fun loadDetail(
        vid: String,
        onRequestResult: (Boolean) -> Unit,
        onSelected: (Int, VideoDetailEpisodeRVItemInfo) -> Unit
    ) {
        itemSelectedListener = onSelected
        ApiService.getVideoInfo(vid, true) { repoData ->
            if (!repoData.isSuccess || repoData.data == null) {
                onRequestResult(false)
            } else {
                // The cache is written before the callback runs, so a caller reading it inside
                // onRequestResult(true) sees the new detail; success with null data is reported
                // as failed.
                applyDetail(vid, repoData.data)
                onRequestResult(true)
            }
        }
    }

    fun requestEpisodeAccess(videoId: String, episodeId: String, onRequestResult: (Boolean) -> Unit) {

        ApiService.getEpisodeDetail(videoId, episodeId) {
            if (it.isSuccess && it.data != null) {
                // A missing balance falls back to 0 and is still written, so a success reply
                // without balances sets both wallet values to zero.
                val diamonds = it.data?.diamonds ?: 0L
                val points = it.data?.points ?: 0L

                ServiceLocator.getInstance()
                    .getService(WalletState::class.java)
                    .setDiamonds(diamonds)

                ServiceLocator.getInstance()
                    .getService(WalletState::class.java)
                    .setPoints(points)

                // The next applyDetail for this video clears this set, so an id added here lasts
                // only until the detail is loaded again.
                VideoCache.accessor.store.getDetail(videoId).unlockedEpisodeIds.add(episodeId)
                onRequestResult(true)
            } else {
                onRequestResult(false)
            }
        }
    }

    fun reportPlayback(start: Long, end: Long, cost: Long, videoId: String) {
        // The callback does nothing, so the caller never learns whether the report succeeded.
        ApiService.reportPlayTime(videoId, 2, start, end) {}
    }

    private fun applyDetail(vid: String, data: VideoDetailResponse?) {
        if (data == null) return

        val originHost = SessionHelper.resolveOriginHost(data.host)
        val episodes = data.tagList ?: arrayListOf()
        val hdList = VideoCache.accessor.hdList

        val newHDIndexes = mutableMapOf<Int, String>()
        val newHDUsers = copyToSet(hdList)

        val newHDProfiles = arrayListOf<String>()
        val newValidDict = mutableMapOf<String, TagItem>()
        val newValidList = mutableListOf<TagItem>()
        val authorized = data.isVipOnly

        val newHDLevels = mutableMapOf<String, Boolean>()

        // The dictionary is keyed by tag name, so a repeated name keeps only the last TagItem
        // there, while the list keeps every one.
        episodes.forEach {
            val id = it.tagId
            val name = it.tagName
            val description = it.tagType

            val item = TagItem(id, name, description)
            newValidDict[it.tagName] = item
            newValidList.add(item)
        }
        hdList.forEach {
            if (newHDUsers.contains(it)) {
                newHDProfiles.add(it)
            }
        }

        if (hdList.size - 1 >= 0) {
            for (i in 0..(hdList.size - 1)) {
                val hd = hdList[i]
                if (newHDUsers.contains(hd)) {
                    newHDProfiles.add(hd)
                }
            }
        }

        // With hdList ["a","b","c","d"], the ranks are a=3, b=2, c=1 and d=0, so the index map
        // becomes {3:a, 2:b, 1:c, 0:d}.
        for (hd in newHDProfiles) {
            val newLevel = qualityRank(hd)
            newHDIndexes[newLevel] = hd
            // Only the rank-0 level depends on the response: it is unlocked when isVipOnly is
            // true, and every other level is always unlocked.
            val unlocked = authorized || (newLevel != 0)
            newHDLevels[hd] = unlocked
        }

        // Missing cover blocks fall back to empty strings and a width and height of zero.
        val responseOwner = data.verticalCover
        val channel = responseOwner?.filePath ?: ""
        val signature = responseOwner?.fileName ?: ""
        val avatar = responseOwner?.fileMD5 ?: ""

        val responseSize = data.verticalCover
        val videoWidth = responseSize?.width ?: 0
        val videoHeight = responseSize?.height ?: 0

        val responseHDSize = data.horizontalCover
        val high = responseHDSize?.filePath ?: ""
        val origin = responseHDSize?.fileMD5 ?: ""
        val standard = responseHDSize?.fileName ?: ""

        //construct a list of episodes
        val responseEpisodeList = data.episodeList ?: arrayListOf()
        val episodeList = buildEpisodeItems(
            hdList,
            responseEpisodeList,
            originHost,
            data.isVipOnly
        )

        val md5 = data.md5 ?: ""
        val video = data.video ?: ""
        val length = data.length ?: ""
        val episodeNumber = data.episodeNumber
        val releaseNumber = data.releaseNumber
        val needPay = data.isVipOnly
        val startAt = data.startAt
        val approveGuide = data.approveGuide ?: ""
        val adultIntensity = data.isAdultIntensity

        val responsePlayLimit = data.playLimit
        // A missing play limit becomes an empty label with zero start and end, which makes the
        // selection below start at the first episode.
        val playLimit = PlayLimitInfo(
            responsePlayLimit?.label ?: "",
            responsePlayLimit?.start ?: 0L,
            responsePlayLimit?.end ?: 0L
        )

        val responsePEG5Header = data.pegHeader
        val peG5Head = responsePEG5Header?.head ?: ""
        val pegSubId = responsePEG5Header?.subId ?: ""

        val info = VideoDetailInfo(
            md5, video, length, episodeNumber,
            newValidList, hdList,
            releaseNumber, needPay, startAt,
            originHost, approveGuide,
            channel, signature, avatar,
            videoWidth, videoHeight,
            high, origin, standard,
            episodeList,
            adultIntensity, playLimit,
            peG5Head, pegSubId
        )

        VideoCache.accessor.apply {
            val itemDetail = store.getDetail(vid)

            var EpisodeList = itemDetail.unlockedEpisodeIds
            // Clearing the set here drops the ids added by requestEpisodeAccess, so unlocks do not
            // survive a reload of the detail.
            EpisodeList.clear()

            store.saveTagDict(vid, newValidDict)

            store.saveHdIndexes(vid, newHDIndexes)
            store.saveEpisodeList(vid, info.episodeList)
            store.saveDetailInfo(vid, info)
            store.saveHdLevels(vid, newHDLevels)

            val ini = info.playLimit
            val iniVid = ini.label
            val iniStamp = ini.startTime

            // Continue at the recorded episode if there is one, otherwise at the first episode
            val targetIndex = if (TextUtils.isEmpty(iniVid)) -1
                else episodeList.indexOfFirst { TextUtils.equals(iniVid, it.episodeId) }
            // A recorded label that matches no episode starts at the first episode, as no label does.
            if (targetIndex != -1) {

                store.saveCurrentEpisode(vid, episodeList[targetIndex])
                store.saveStartTime(vid, iniStamp)
            } else if (episodeList.isNotEmpty()) {
                store.saveCurrentEpisode(vid, episodeList[0])
                store.saveStartTime(vid, 0)
            }
            return
        }
    }

    /**
     * Duplicate names collapse into one entry.
     */
    private fun copyToSet(newHDList: List<String>): HashSet<String> {
        val newHDProfiles = HashSet<String>()
        newHDList.forEach {
            newHDProfiles.add(it)
        }
        return newHDProfiles
    }

    // Rank of an HD level by its place in the cached list; the fourth entry ranks 0
    private fun qualityRank(currentHigh: String) =
        when (currentHigh) {
            // The branches are tested in order, so hdList[3] is read only when no earlier entry
            // matches. A name past the fourth entry ranks 1, like the third, and in applyDetail it
            // then replaces the third in the rank-keyed index.
            VideoCache.accessor.hdList[0] -> 3
            VideoCache.accessor.hdList[1] -> 2
            VideoCache.accessor.hdList[2] -> {
                1
            }
            VideoCache.accessor.hdList[3] -> 0
            else ->
                1
        }


    private fun buildEpisodeItems(
        newHDList: List<String>,
        tempEpisodeList: List<ReportRecord>,
        host: String,
        vipOnly: Boolean
    ): List<VideoDetailEpisodeRVItemInfo> {

        return tempEpisodeList.map {
            val cover = it.detail?.filePath ?: ""
            val description = it.detail?.fileName ?: ""
            val responseName = it.detail?.fileMD5 ?: ""

            val responseSize = it.detail
            val coverWidth = responseSize?.width ?: 0
            val coverHeight = responseSize?.height ?: 0

            val responseHDSize = it.link
            val high = responseHDSize?.filePath ?: ""
            val origin = responseHDSize?.fileMD5 ?: ""
            val standard = responseHDSize?.fileName ?: ""

            // Holds one DownloadFileInfo for each quality name in hdList that has an entry in this
            // record's map, keyed by that name; blank names and names without an entry are
            // skipped.
            val temp240 = HashMap<String, DownloadFileInfo>()
            val tempMap = it.entries

            newHDList.forEach {
                if (TextUtils.isEmpty(it)) {
                    return@forEach
                }
                val tempInfo = tempMap?.get(it)

                if (tempInfo != null) {
                    val key = it
                    val videoSize = tempInfo.filePath
                    val videoMd5 = tempInfo.fileMD5
                    val url = tempInfo.fileName

                    temp240[key] = DownloadFileInfo(key, videoSize, videoMd5, url)
                }
            }


            val level = it.level
            // Levels 0 and 1 count as not paid; any other level is paid.
            val paid = level != 0 && level != 1

            val isPublished = it.isPublished
            val recordExtra = it.extra
            // The host passed in is resolved again through SessionHelper before the extra path is
            // appended; a missing path leaves just the resolved host.
            val title = SessionHelper.resolveOriginHost(host) + (recordExtra?.detail?.filePath ?: "")
            val priority = recordExtra?.priority ?: 1
            val jumpTime = recordExtra?.duration ?: 0L
            // Example: level 2 with vipOnly false gives paid true, so an extra with duration 30
            // makes the episode locked, while a duration of 0 or no extra leaves it unlocked.
            val locked = (vipOnly || paid) && ((it.extra != null) && (jumpTime > 0L))

            val episodeFlags = EpisodeFlags(vipOnly, title, priority, isPublished, locked, jumpTime)

            // id and name of episodes
            val responseIdDetail = it.owner
            val eid = it.episodeId
            val name = it.title
            val description2 = it.totalBrowse

            // Every item holds a reference to onItemSelected rather than to the listener itself.
            VideoDetailEpisodeRVItemInfo(
                eid,
                name,
                description2,
                host,
                cover, description, responseName,
                coverWidth, coverHeight,
                high, origin, standard,
                it.size, it.count,
                temp240,
                it.updatedAt,
                it.version,
                responseIdDetail?.filePath ?: "", responseIdDetail?.fileMD5 ?: "", responseIdDetail?.fileName ?: "",
                level,
                episodeFlags,
                1,
                ::onItemSelected
            )

        }

    }

    /**
     * The listener is read at call time, so items built by an earlier load forward their
     * selections to the listener stored by the most recent loadDetail.
     */
    private fun onItemSelected(position: Int, data: VideoDetailEpisodeRVItemInfo) {

        itemSelectedListener?.invoke(position, data)
    }
}
