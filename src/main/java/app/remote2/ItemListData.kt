package app.remote2

import app.core.StatusRecord
import app.data.json.Setting

/**
 * The answer of RequestExecutor.loadItemListData.
 */
class ItemListData : StatusRecord() {
    /** The backpack goods and the title that the cached rows keep as their source key. */
    var items: List<Setting>? = null
    var title: String? = null
}
