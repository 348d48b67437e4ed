package app.model.feedback

/**
 * The data of the answer to ApiService.getReplyDetail.
 */
class ReplyDetail
