package app.model.feedback

/**
 * The body of ApiService.getReplyDetail.
 */
class ReplyDetailParams {
    var token: String? = null
    var replyId: String = ""
}
