package app.model.video

/**
 * The body of ApiService.getUnlockedVideos.
 */
class UnlockedVideoParams {
    var token: String? = null
    var pageIndex: Int = 0
    var pageSize: Int = 0
}
