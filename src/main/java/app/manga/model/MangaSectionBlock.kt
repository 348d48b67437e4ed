package app.manga.model

/** The manga home's game block: its type, place, name, games and the text of its "more" link. */
class MangaSectionBlock(
    val type: Int,
    val order: Int,
    val name: String?,
    val games: List<MangaGameInfo>,
    val moreText: String
)
