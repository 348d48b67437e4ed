package model

import app.browse.BrowseItem
import app.data.json.ItemRecord2
import app.data.json.MessageRecord
import app.data.json.VideoBrowseBean

/**
 * A browse-history row as the history list shows it: [viewType] 0 a date header ([title]), 1 a
 * record of [type] 0 comic, 1 gallery or 2 video. [subType] is the record's content area (its
 * level), which picks how a tap opens it.
 */
data class WelroMexMergeData(
    val viewType: Int,
    val type: Int,
    val subType: Int,
    val title: String?,
    val host: String?,
    val message: MessageRecord?,
    val itemRecord: ItemRecord2?,
    val video: VideoBrowseBean?
) {
    fun getImageUrlPrefix(): String = host ?: ""

    companion object {
        @JvmStatic
        fun from(item: BrowseItem) = WelroMexMergeData(
            item.viewType,
            item.type,
            item.message?.level ?: item.itemRecord?.level ?: item.video?.version ?: 0,
            item.date,
            item.host,
            item.message,
            item.itemRecord,
            item.video
        )
    }
}
