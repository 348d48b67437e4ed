package app.model.content

/**
 * The body of ApiService.queryContentState.
 */
class ContentStateQueryParams {
    var contentId: String = ""
    var token: String? = null
    var type: Int = 0
}
