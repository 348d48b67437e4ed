package app.model.message

import app.data.json.ContentEntry

/**
 * The data of the answer to ApiService.getMessageList: one page of the manga category list under
 * [host].
 */
class MessageList {
    var host: String = ""
    var entries: MutableList<ContentEntry>? = null
    var hasMore: Boolean = false

    fun hasMore(): Boolean = hasMore
}
