package app.remote

import app.core.StatusRecord
import app.data.json.ItemRecord2
import app.data.json.MessageRecord
import app.data.json.ResourceRecord

/**
 * The answer of RequestExecutor.loadList.
 * The browse-history page of the sync tasks (tags 123, 125, 126).
 */
class ListResponse : StatusRecord() {
    /** The page's label, whether more pages follow, the page number and the item count. */
    var message: String? = null
    var enabled2: Boolean = false
    var pollInterval: Int = 0
    var maxRetries: Int = 0

    /** The page's items: comics, galleries or novels, by the type asked for. */
    var messages: List<MessageRecord>? = null
    var itemRecords: List<ItemRecord2>? = null
    var resourceRecords: List<ResourceRecord>? = null
}
