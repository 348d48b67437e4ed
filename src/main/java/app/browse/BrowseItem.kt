package app.browse

import app.data.json.ItemRecord2
import app.data.json.MessageRecord
import app.data.json.ResourceRecord
import app.data.json.VideoBrowseBean

/**
 * One row of a browse-history page: a date header ([viewType] 0, no record) or a record
 * ([viewType] 1) of content [type] 0 comic ([message]), 1 gallery ([itemRecord]), 2 video
 * ([video]) or 3 novel ([resource]); [host] prefixes the cover paths.
 */
data class BrowseItem(
    val viewType: Int,
    val type: Int,
    val date: String,
    val host: String?,
    val id: Any?,
    val message: MessageRecord?,
    val itemRecord: ItemRecord2?,
    val video: VideoBrowseBean?,
    val resource: ResourceRecord?
)
