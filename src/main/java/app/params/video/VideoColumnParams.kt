package app.params.video

/**
 * The body of ApiService.getVideoColumn.
 */
class VideoColumnParams {
    var active: Boolean = false
    var pageIndex: Int = 0
    var columnId: String = ""
    var pageSize: Int = 0
    var token: String? = null
}
