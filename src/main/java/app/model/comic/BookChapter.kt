package app.model.comic

import app.data.json.SectionGroup

/**
 * The data of the answer to ApiService.getBookChapter: the chapter's images (paths under [host]),
 * the mosaic areas of each image (a section titled with the image's id), and the book's offline
 * package ids.
 */
class BookChapter {
    var uid: String? = null
    var offId: String? = null
    var token: String? = null
    var host: String = ""
    var status: Int = 0
    var imageList: MutableList<Image>? = null
    var sectionList: MutableList<SectionGroup>? = null

    class Image {
        var id: String? = null
        var width: Int = 0
        var height: Int = 0
        var path: String? = null
        var key: String? = null
        /** The translated image's path under each language. */
        var translations: Map<String, String>? = null
    }
}
