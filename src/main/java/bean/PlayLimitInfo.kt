package bean

/** Where the user last stopped: the episode id ([label]) and the position ([start]). */
class PlayLimitInfo(val label: String, val start: Long, val end: Long) {
    val episodeId: String
        get() = label
    val time: Long
        get() = start
}
