package app.items

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadItem: reads the answer's data into a ItemRecord.
 */
class ItemLoader(params: ItemRequest) : BaseLoader<ItemRecord>(325, params, true) {
    override fun parse(data: String): ItemRecord = Gson().fromJson(data, ItemRecord::class.java).apply { isEnabled = true }
}
