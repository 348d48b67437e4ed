package app.params.message

/**
 * The body of ApiService.getMessageSummary.
 */
class MessageSummaryParams {
    var active: Boolean = false
}
