package app.bean

import app.data.json.Size

/**
 * A favourite as the favourites list shows it: its favourite id, title and cover (a path under
 * [host]), how often it was viewed, when it was saved, the content it points at, its count
 * ([rank]: chapters or pictures) and [suid], the row's id in the list.
 */
open class FavorRecordEntity(
    val host: String,
    val favorId: String?,
    val title: String?,
    val cover: Size,
    val totalBrowse: String?,
    val time: Long,
    val contentId: String?,
    val rank: Int,
    val enabled: Boolean,
    val suid: Int
) {
    fun coverUrl(): String = host + (cover.image ?: "")
}

/** A favourite comic. */
class ComicFavorItem(
    host: String, favorId: String?, title: String?, cover: Size, totalBrowse: String?, time: Long,
    comicId: String?, rank: Int, enabled: Boolean, suid: Int
) : FavorRecordEntity(host, favorId, title, cover, totalBrowse, time, comicId, rank, enabled, suid)

/** A favourite gallery. */
class GalleryFavorItem(
    host: String, favorId: String?, title: String?, cover: Size, totalBrowse: String?, time: Long,
    galleryId: String?, rank: Int, enabled: Boolean, suid: Int
) : FavorRecordEntity(host, favorId, title, cover, totalBrowse, time, galleryId, rank, enabled, suid)
