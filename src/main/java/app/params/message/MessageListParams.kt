package app.params.message

import app.model.common.MessageQuery

/**
 * The body of ApiService.getMessageList.
 */
class MessageListParams {
    var active: Boolean = false
    var pageIndex: Int = 0
    var pageSize: Int = 0
    var query: List<MessageQuery>? = null
    var justNotRead: Boolean = false
}
