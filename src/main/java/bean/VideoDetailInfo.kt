package bean

/**
 * A video's detail as the detail page shows it: [defaultTitle] its title, [title] the file host the
 * paths below hang from, [coverPath] its cover, [urlPath]/[sourceKey]/[sourceToken] its preview
 * file (path, name, checksum), [preview] whether it is VIP-only, its tags, definitions and
 * episodes, where the user last stopped ([lastWatch]) and its creator.
 */
class VideoDetailInfo(
    val defaultTitle: String,
    val creatorTag: String,
    val description: String,
    val totalCount: Int,
    val tags: List<TagItem>,
    val hdList: List<String>,
    val duration: Long,
    val preview: Boolean,
    val rating: Float,
    val title: String,
    val currentDefinition: String,
    val coverPath: String,
    val coverName: String,
    val coverMd5: String,
    val coverWidth: Int,
    val coverHeight: Int,
    val urlPath: String,
    val sourceToken: String,
    val sourceKey: String,
    episodeList: List<VideoDetailEpisodeItem>,
    val isCompleted: Boolean,
    val playLimit: PlayLimitInfo,
    val creatorName: String,
    val creatorAvatar: String
) {
    /** The video's id; the cache sets it when it stores the detail. */
    var id: String = ""

    val episodes: MutableList<VideoDetailEpisodeItem> = episodeList.toMutableList()

    val tagList: List<TagItem>
        get() = tags

    val lastWatch: PlayLimitInfo
        get() = playLimit

    /** The view count as the page shows it. */
    val browserText: String
        get() = totalCount.toString()
}
