package app.list

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadItemQuery: reads the answer's data into a ItemFetchResult.
 */
class ItemQueryLoader(params: ItemQuery) : BaseLoader<ItemFetchResult>(326, params, true) {
    override fun parse(data: String): ItemFetchResult = Gson().fromJson(data, ItemFetchResult::class.java).apply { isEnabled = true }
}
