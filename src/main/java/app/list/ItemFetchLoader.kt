package app.list

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.fetchItem: reads the answer's data into a ItemFetchResult.
 */
class ItemFetchLoader(params: ItemFetchRequest) : BaseLoader<ItemFetchResult>(322, params, true) {
    override fun parse(data: String): ItemFetchResult = Gson().fromJson(data, ItemFetchResult::class.java).apply { isEnabled = true }
}
