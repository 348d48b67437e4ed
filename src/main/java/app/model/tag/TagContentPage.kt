package app.model.tag

import app.model.video.VideoCover

/**
 * The data of the answer to ApiService.getTagContentList: one page of the videos under a tag, their
 * image host, and whether more pages follow ([isSuccess]).
 */
class TagContentPage {
    var entries: List<Entry>? = null
    var host: String = ""
    var isSuccess: Boolean = false

    /** One video under the tag. */
    class Entry {
        var uri: Long = 0
        var name: String? = null
        var description: String? = null
        var videoUui: String? = null
        var coordinates: Long = 0
        var duration: Boolean = false
        var video: VideoCover? = null
    }
}
