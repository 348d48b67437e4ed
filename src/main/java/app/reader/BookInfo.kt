package app.reader

/**
 * What the reader keeps of a loaded chapter: the book's offline package ids ([uid], [offId]), the
 * image token, the image host ([baseUrl]), the pages sized for the screen, and the mosaic areas of
 * each page under the page's section key.
 */
class BookInfo(
    val uid: String,
    val offId: String,
    val token: String,
    val baseUrl: String,
    val chapters: List<ChapterItem>,
    val groups: Map<String, SectionItem>,
    val status: Int
)
