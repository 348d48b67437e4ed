package app.settings

import app.net.BaseLoader
import app.net.JsonReadable
import app.payload.ItemListResponse
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadItemListResponse: reads the answer's data into a ItemListResponse.
 */
class ItemListLoader(params: JsonReadable) : BaseLoader<ItemListResponse>(323, params, true) {
    override fun parse(data: String): ItemListResponse = Gson().fromJson(data, ItemListResponse::class.java).apply { isEnabled = true }
}
