package app.params.message

/**
 * The body of ApiService.getMessageDetailList.
 */
class MessageDetailParams {
    var active: Boolean = false
    var id: Long = 0L
    var pageIndex: Int = 0
    var pageSize: Int = 0
}
