package app.manga.model

/** One game of the manga home's game block; a tap hands it to [onItemTap]. */
class MangaGameInfo(
    val title: String?,
    val subtitle: String?,
    val iconUrl: String,
    val id: String?,
    val link: String?,
    val category: Int,
    val width: Int,
    val height: Int,
    val rank: Int,
    val onItemTap: (MangaGameInfo) -> Unit
)
