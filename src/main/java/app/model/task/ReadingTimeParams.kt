package app.model.task

/**
 * The body of ApiService.reportReadingTime.
 */
class ReadingTimeParams {
    var token: String? = null
    var timeZone: String = ""
    var contentId: String = ""
    var contentType: Int = 0
    var startTimeMills: Long = 0L
    var endTimeMills: Long = 0L
}
