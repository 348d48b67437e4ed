package app.model.video

import app.data.json.ReportRecord
import app.data.json.Size
import app.data.json.TimeRange

/**
 * The data of the answer to ApiService.getVideoDetail: the video, its tags and episodes, the file
 * host, and where the user last stopped ([playLimit]: episode id as label, position as start).
 */
class VideoDetail {
    var title: String? = null
    var subtitle: String? = null
    var summary: String? = null
    var totalCount: Int = 0
    var tags: List<Tag>? = null
    var duration: Long = 0
    var isVip: Boolean = false
    var rating: Float = 0f
    var host: String = ""
    var currentDefinition: String? = null
    var cover: Size? = null
    var poster: Size? = null
    var episodes: List<ReportRecord>? = null
    var isLimited: Boolean = false
    var playLimit: TimeRange? = null
    var author: Author? = null

    class Tag {
        var id: Int = 0
        var tagName: String = ""
        var type: Int = 0
    }

    class Author {
        var name: String? = null
        var url: String? = null
    }
}
