package bean

/**
 * One episode of a video detail: its id and title, the file host ([baseUrl]), its cover
 * ([suffix]), the definitions it can play in ([downloadFiles]), its subtitle file ([signature]
 * with checksum [authToken]), its tier (0 and 1 need no login) and access [flags]. A tap in the
 * episode list goes to [onSelected].
 */
class VideoDetailEpisodeItem(
    val episodeId: String,
    val subtitle: String?,
    val description: String?,
    val baseUrl: String,
    val suffix: String,
    val coverName: String,
    val coverMd5: String,
    val width: Int,
    val height: Int,
    val linkPath: String,
    val linkMd5: String,
    val linkName: String,
    val totalTime: Long,
    val count: Int,
    val downloadFiles: HashMap<String, DownloadFileInfo>,
    val updatedAt: Long,
    val version: Int,
    val signature: String,
    val authToken: String,
    val attachmentName: String,
    val tier: Int,
    val flags: EpisodeFlags?,
    val type: Int,
    val onSelected: (Int, VideoDetailEpisodeItem) -> Unit
) {
    /** The seconds that play free before the lock (0: none). */
    val duration: Long
        get() = flags?.discountDuration ?: 0
}
