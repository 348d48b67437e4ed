package bean

/**
 * The access flags of an episode: whether the video is VIP-only, the preview file's URL, the
 * diamonds its unlock costs ([expireTime]), whether it is free to watch ([trial]), whether it is
 * locked, and how many seconds of it play free ([discountDuration]).
 */
class EpisodeFlags(
    val vipOnly: Boolean,
    val previewUrl: String,
    val priority: Int,
    val trial: Boolean,
    val locked: Boolean,
    val discountDuration: Long
) {
    val expireTime: Long
        get() = priority.toLong()
}
