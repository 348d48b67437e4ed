package app.model.message

import app.data.json.ChannelData
import app.data.json.Item
import app.data.json.Meta

/**
 * The data of the answer to ApiService.getMessageSummary: the manga home's image host, banners,
 * configured blocks and comic columns.
 */
class MessageSummary {
    var host: String = ""
    var bannerList: MutableList<Meta> = mutableListOf()
    var adList: List<Item> = listOf()
    var comicColumns: MutableList<ChannelData> = mutableListOf()
}
