package app.params.feedback

/**
 * The body of ApiService.getFeedbackList.
 */
class FeedbackListParams {
    var active: Boolean = false
    var token: String? = null
}
