package app.params.video

/**
 * The body of ApiService.getVideoFeed.
 */
class VideoFeedParams {
    var token: String? = null
    var pageIndex: Int = 0
    var pageSize: Int = 0
}
