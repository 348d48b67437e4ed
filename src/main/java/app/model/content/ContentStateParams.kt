package app.model.content

/**
 * The body of ApiService.updateContentState.
 */
class ContentStateParams {
    var contentId: String = ""
    var token: String? = null
    var type: Int = 0
}
