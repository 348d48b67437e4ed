package app.manga.model

/** One section of the manga home: a column with its cells and the text of its "more" link. */
class MangaSectionGroup(
    val index: Int,
    val id: Long,
    val name: String?,
    val type: Int,
    val contents: List<MangaContentRVItemInfo>,
    val moreText: String
)
