package app.params.feedback

/**
 * The body of ApiService.submitFeedback.
 */
class FeedbackParams {
    var active: Boolean = false
    var token: String? = null
    var category: String? = null
    var contact: String? = null
    var attachments: List<String>? = null
    var content: String? = null
}
