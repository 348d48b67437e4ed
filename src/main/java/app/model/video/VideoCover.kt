package app.model.video

/** A list cell's cover image: its path under the page's host and its size. */
class VideoCover {
    var url: String? = null
    var width: Int = 0
    var height: Int = 0
}
