package app.bean

/**
 * A row of a favourites page: [viewType] 0 a date header, 1 a favourite ([entity]) of [dataType]
 * 0 comic, 1 gallery or 2 video, saved on [date]; [id] is the favourite's row id (0 for headers).
 */
data class ListItemBean(
    val viewType: Int,
    val dataType: Int,
    val date: String,
    val id: Int,
    val entity: FavorRecordEntity?
)
