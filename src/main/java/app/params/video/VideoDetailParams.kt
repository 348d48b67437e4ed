package app.params.video

/**
 * The body of ApiService.getVideoDetail.
 */
class VideoDetailParams {
    var active: Boolean = false
    var token: String? = null
    var vid: String = ""
}
