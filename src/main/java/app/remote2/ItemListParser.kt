package app.remote2

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadItemListData: reads the answer's data into a ItemListData.
 */
class ItemListParser(params: SessionCredentials) : BaseLoader<ItemListData>(324, params, true) {
    override fun parse(data: String): ItemListData = Gson().fromJson(data, ItemListData::class.java).apply { isEnabled = true }
}
