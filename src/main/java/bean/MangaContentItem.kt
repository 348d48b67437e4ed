package bean

/**
 * One cell of a manga list (home sections, rank, column, category and recommend lists): an item
 * (type 1) with its texts, image under [host], size, flag and index, or the list's footer (type 2
 * while more pages follow, 3 or 4 at the end). A tap hands the cell to [onItemPicked].
 */
class MangaContentItem(
    val tag: String,
    val title: String,
    val host: String,
    val baseUrl: String,
    val cover: String,
    val href: String,
    val size: Pair<Int?, Int?>,
    val pinned: Boolean,
    val index: Int,
    val onItemPicked: (Int, MangaContentItem) -> Unit,
    val itemType: Int = 1
) {
    /** The id of the comic that the cell opens. */
    val contentId: String get() = href
}
