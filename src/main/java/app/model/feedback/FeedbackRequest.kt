package app.model.feedback

/**
 * What the caller hands to ApiService.submitFeedback.
 */
class FeedbackRequest {
    var category: String? = null
    var contact: String? = null
    var attachments: List<String>? = null
    var content: String? = null
}
