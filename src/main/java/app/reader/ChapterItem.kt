package app.reader

/**
 * One page of a chapter: its size on the screen ([width] × [height]), its size as served
 * ([rawWidth] × [rawHeight]), its path under the book's host, the key of its mosaic section and its
 * image key.
 */
class ChapterItem(
    val offId: String,
    val id: String,
    val width: Int,
    val height: Int,
    val rawWidth: Int,
    val rawHeight: Int,
    val path: String,
    val sectionKey: String,
    val key: String
)
