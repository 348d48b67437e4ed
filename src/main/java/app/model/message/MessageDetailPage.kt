package app.model.message

import app.data.json.ContentEntry

/**
 * The data of the answer to ApiService.getMessageDetailList: one page of the manga recommend list
 * under [host].
 */
class MessageDetailPage {
    var host: String = ""
    var entries: MutableList<ContentEntry> = mutableListOf()
    var hasMore: Boolean = false
}
