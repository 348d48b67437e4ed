package app.model.tag

/**
 * The body of ApiService.getTagContentList.
 */
class TagContentParams {
    var pageIndex: Int = 0
    var pageSize: Int = 0
    var tagId: Int = 0
    var contentId: String = ""
    var token: String? = null
}
