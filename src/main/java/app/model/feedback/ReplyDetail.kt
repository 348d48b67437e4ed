package app.model.feedback

/**
 * The data of the answer to ApiService.getReplyDetail: whether the reply is gone.
 */
class ReplyDetail {
    var isDeleted: Boolean = false
}
