package app.model.content

/**
 * The body of ApiService.reportReadingProgress.
 */
class ReadingProgressParams {
    var contentId: String = ""
    var episodeId: String = ""
    var token: String? = null
    var readingTime: Long = 0L
    var progressType: Int = 0
}
