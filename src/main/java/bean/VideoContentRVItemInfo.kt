package bean

/**
 * One video cell of the video grids (featured, column, tag search): [name] as title, [url] the image
 * host and [videoUrl] the cover path under it, [uri] the video id, [dimension] the cover's width
 * and height, and [duration] the flag the cell marks (VIP). A tap goes to [onTap].
 */
class VideoContentRVItemInfo(
    val name: String,
    val description: String,
    val url: String,
    val videoUrl: String,
    val videoUUI: String,
    val uri: String,
    val coordinates: Long,
    val dimension: Pair<Int, Int>,
    val duration: Boolean,
    val onTap: (Int, VideoContentRVItemInfo) -> Unit
)
