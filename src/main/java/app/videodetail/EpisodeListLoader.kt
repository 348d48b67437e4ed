/*
 * Fetches a video's detail from ApiService and turns it into a VideoDetailInfo with episode items.
 * It writes that info, plus tag, definition-rank, watch-flag, selection and position data, into
 * the VideoStore repository cache under the video id. loadEpisodeList drives this: it stores the
 * selection callback, requests the detail, passes a present body to handleRepoData and then
 * reports success or failure. Every episode item is given onItemSelected, so a selection reaches
 * whichever callback was stored most recently. requestUnlockEpisode copies wallet balances from
 * its response and adds the episode to the cache's unlocked set, which each successful detail load
 * clears.
 */
package app.videodetail

import android.text.TextUtils
import app.api.ApiService
import bean.DownloadFileInfo
import bean.EpisodeFlags
import bean.PlayLimitInfo
import bean.TagItem
import bean.VideoDetailEpisodeItem
import bean.VideoDetailInfo
import app.data.json.ReportRecord
import app.model.video.VideoDetail as VideoDetailResponse
import app.net.SessionHelper
import app.service.ServiceLocator
import app.video.VideoCacheManager as VideoStore
import app.wallet.WalletState

class EpisodeListLoader {

	/**
	 * Read only when an item invokes onItemSelected, so replacing it also redirects items that
	 * were built earlier.
	 */
	var itemSelectedCallback: ((Int, VideoDetailEpisodeItem) -> Unit)? = null

	fun loadEpisodeList(
		vid: String,
		onRequestResult: (Boolean) -> Unit,
		onSelected: (Int, VideoDetailEpisodeItem) -> Unit
	) {
		// Stored before the request, so items built from this response already route selections to
		// the new callback.
		itemSelectedCallback = onSelected
		ApiService.getVideoDetail(vid, true) { repoData ->
			if (!repoData.isSuccess || repoData.data == null) {
				onRequestResult(false)
				return@getVideoDetail
			}
			// The cache is filled before the caller hears true, so the callback can read the
			// cached info at once.
			handleRepoData(vid, repoData.data)
			onRequestResult(true)
		}
	}

	private fun handleRepoData(vid: String, data: VideoDetailResponse?) {
		// Nothing is cached for a missing body; the caller reports such a response as failed.
		if (data == null) return

		// The resolved host is stored on the info and passed into every episode item.
		val dec = SessionHelper.resolveOriginHost(data.host)
		val tags = data.tags ?: arrayListOf()
		val newHDList: List<String> = VideoStore.repository.definitions
		val episodeMap = LinkedHashMap<Int, String>()
		val episodeDefinitions = copyToHashSet(newHDList)
		val availableDefinitions = ArrayList<String>()
		val tagsMap = LinkedHashMap<String, TagItem>()
		val tagsList = ArrayList<TagItem>()
		val watchLimitMap = LinkedHashMap<String, Boolean>()
		val isVip = data.isVip

		// Tags with the same name keep only the last in tagsMap, while tagsList keeps them all in
		// response order.
		for (i in tags.indices) {
			val tagInfo = tags[i]
			val tagItem = TagItem(tagInfo.id, tagInfo.tagName, tagInfo.type)
			tagsMap[tagInfo.tagName] = tagItem
			tagsList.add(tagItem)
		}
		for (element: String in VideoStore.repository.definitions) {
			if (episodeDefinitions.contains(element)) {
				availableDefinitions.add(element)
			}
		}
		// the available definitions are appended once more in reverse order
		for (index in VideoStore.repository.definitions.indices.reversed()) {
			val definition = VideoStore.repository.definitions[index]
			if (episodeDefinitions.contains(definition)) {
				availableDefinitions.add(definition)
			}
		}
		// Rank keys overwrite one another, so a rank keeps the last definition written to it. With
		// definitions [A, B, C, D], episodeMap ends as {3:A, 2:B, 1:C, 0:D}.
		for (element: String in availableDefinitions) {
			val key = getDefinitionRank(element)
			episodeMap[key] = element
		}

		for (element: String in availableDefinitions) {
			val key = getDefinitionRank(element)
			episodeMap[key] = element
			// Only a rank-0 definition can be false, and only for a non-VIP video. For [A, B, C,
			// D] with isVip false, D maps to false and the rest map to true.
			watchLimitMap[element] = isVip || key != 0
		}

		val cover = data.cover
		val coverUrl = cover?.filePath ?: ""
		val coverName = cover?.fileName ?: ""
		val coverMd5 = cover?.fileMD5 ?: ""
		val coverWidth = cover?.width ?: 0
		val coverHeight = cover?.height ?: 0
		val poster = data.poster

		val posterUrl = poster?.filePath ?: ""
		val posterMd5 = poster?.fileMD5 ?: ""
		val posterName = poster?.fileName ?: ""
		val episodeList =
			convertToEpisodeItem(newHDList, data.episodes ?: ArrayList(), dec, data.isVip)

		val playLimit = data.playLimit
		val label = playLimit?.label ?: ""
		val start = playLimit?.start ?: 0L
		val end = playLimit?.end ?: 0L
		// A missing play limit becomes an empty label with a start and end of 0, so the selection
		// below falls back to the first episode.
		val playLimitInfo = PlayLimitInfo(label, start, end)
		val author = data.author
		val author1 = author?.name ?: ""
		val author2 = author?.url ?: ""
		val info = VideoDetailInfo(
			data.title ?: "",
			data.subtitle ?: "",
			data.summary ?: "",
			data.totalCount,
			tagsList,
			newHDList,
			data.duration,
			data.isVip,
			data.rating,
			dec,
			data.currentDefinition ?: "",
			coverUrl,
			coverName,
			coverMd5,
			coverWidth,
			coverHeight,
			posterUrl,
			posterMd5,
			posterName,
			episodeList,
			data.isLimited,
			playLimitInfo,
			author1,
			author2
		)
		val repository = VideoStore.repository
		// Unlocks recorded by requestUnlockEpisode are cleared on every successful load.
		repository.cache.unlockedEpisodes(vid).ids.clear()
		repository.cache.putTagMap(vid, tagsMap)
		repository.cache.putEpisodeMap(vid, episodeMap)
		repository.cache.putTags(vid, info.tags)
		repository.cache.putInfo(vid, info)
		repository.cache.putFlags(vid, watchLimitMap)
		val epId = info.playLimit.label
		val bk = info.playLimit.start
		var selectedEpisode: VideoDetailEpisodeItem? = null
		if (!TextUtils.isEmpty(epId)) {
			// When the play-limit label names no listed episode, the first episode is selected below.
			selectedEpisode = episodeList.firstOrNull { TextUtils.equals(epId, it.episodeId); }
		}
		if (selectedEpisode != null) {
			repository.cache.putSelected(vid, selectedEpisode)
			// The play-limit start is kept as the resume position only when its label matches an
			// episode.
			repository.cache.putPosition(vid, bk)
		} else {
			// Stores no selection when the response has no episodes.
			selectedEpisode = episodeList.firstOrNull() ?: return
			repository.cache.putSelected(vid, selectedEpisode)
			repository.cache.putPosition(vid, 0)
		}
	}

	/**
	 * Repeated definitions collapse to one entry, and order is not kept.
	 */
	private fun copyToHashSet(newHDList: List<String>): HashSet<String> {
		return HashSet<String>().apply {
			for (element: String in newHDList) {
				add(element)
			}
		}
	}

	/**
	 * The first three positions rank 3, 2 and 1, the fourth ranks 0, and any other value ranks 1.
	 * A value not among the first entries needs a list of at least four, or the indexing throws.
	 */
	private fun getDefinitionRank(currentHigh: String): Int {
		val repository = VideoStore.repository
		val newHDList = repository.definitions
		var column = 1
		if (currentHigh == newHDList[0]) {
			column = 3
		} else if (currentHigh == repository.definitions[1]) {
			column = 2
		} else if (currentHigh == repository.definitions[2]) {

		} else if (currentHigh == repository.definitions[3]) {
			column = 0
		}
		return column
	}

	//播放时长上报
	fun reportWatchDuration(start: Long, end: Long, cost: Long, videoId: String) {
		val type = 2
		// Sends the start and end with type 2, and no result reaches the caller.
		ApiService.reportReadingTime(videoId, type, start, end) {

		}

	}

	private fun convertToEpisodeItem(
		newHDList: List<String>,
		tempEpisodeList: List<ReportRecord>,
		host: String,
		vipOnly: Boolean
	): List<VideoDetailEpisodeItem> {
		val list = ArrayList<VideoDetailEpisodeItem>(tempEpisodeList.size)
		for (item: ReportRecord in tempEpisodeList) {
			val featurePath: String = item.detail?.filePath ?: ""
			var featureName: String = item.detail?.fileName ?: ""
			var featureMd5: String = item.detail?.fileMD5 ?: ""
			var width = item.detail?.width ?: 0
			var height = item.detail?.height ?: 0
			val museUrl: String = item.link?.filePath ?: ""
			val museMd5: String = item.link?.fileMD5 ?: ""
			val museName: String = item.link?.fileName ?: ""
			val map = HashMap<String, DownloadFileInfo>()
			for (def in newHDList) {
				// Empty definition names are skipped, and definitions missing from the record's
				// entries get no download entry.
				if (TextUtils.isEmpty(def)) continue
				item.entries?.get(def)?.let {
					map[def] =
						DownloadFileInfo(def, /* filePath = */ it.filePath, /* fileMd5 = */
							it.fileMD5, /* fileName = */ it.fileName
						)
				}
			}
			val level = item.level
			// Levels 0 and 1 are the only ones not counted as privileged.
			val isVipPriv = level != 0 && level != 1
			val isPublished = item.isPublished
			// The host, already resolved once by the caller, is resolved again and joined to the
			// extra detail path. It gives only the host when no path exists.
			val promoDec: String =
				SessionHelper.resolveOriginHost(host) + (item.extra?.detail?.filePath
					?: "")

			val priority: Int = item.extra?.priority ?: 1
			val duration: Long = item.extra?.duration ?: 0
			// Needs extra data with a positive duration. For example, vipOnly false, level 2 and
			// duration 30 enable it, while level 1 with the same duration does not.
			val promoEnabled = (vipOnly || isVipPriv) && item.extra != null && duration > 0
			val discountInfo = EpisodeFlags(
				vipOnly,
				/* dec = */ promoDec,
				/* priority = */ priority,
				isPublished,
				/* promoEnabled = */ promoEnabled,
				/* discountDuration = */ duration
			)
			val attachmentPath: String = item.owner?.filePath ?: ""
			val attachmentMd5: String = item.owner?.fileMD5 ?: ""
			val attachmentName: String = item.owner?.fileName ?: ""

			// Each item starts with 0 in that slot and gets onItemSelected as its selection
			// handler.
			list.add(
				VideoDetailEpisodeItem(
					item.name,
					item.title,
					item.description,
					host,
					featurePath,
					featureName,
					featureMd5,
					width,
					height,
					museUrl,
					museMd5,
					museName,
					item.size,
					item.count,
					map,
					item.updatedAt,
					item.version,

					attachmentPath,
					attachmentMd5,
					attachmentName,
					item.level,
					discountInfo,
					0,
					::onItemSelected
				))
		}

		return list
	}

	private fun onItemSelected(position: Int, data: VideoDetailEpisodeItem) {
		itemSelectedCallback?.invoke(position, data)
	}


	fun requestUnlockEpisode(videoId: String, episodeId: String, onRequestResult: (Boolean) -> Unit) {
		ApiService.getVideoEpisodeInfo(videoId, episodeId) { result ->
			if (!result.isSuccess) {
				onRequestResult(false)
				return@getVideoEpisodeInfo
			}
			val watch = result.data
			if (watch == null) {
				onRequestResult(false)
				return@getVideoEpisodeInfo
			}
			// Both balances overwrite the WalletState instance held by the registry container.
			ServiceLocator.registry.container.getInstance(WalletState::class.java).diamonds = watch.diamonds
			ServiceLocator.registry.container.getInstance(WalletState::class.java).points = watch.points
			// The unlocked set lasts only until the next successful loadEpisodeList for this
			// video, which clears it.
			VideoStore.repository.cache.unlockedEpisodes(videoId).ids.add(episodeId)
			onRequestResult(true)
		}
	}
}
