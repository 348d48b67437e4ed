package app.params.interaction

/**
 * The body of ApiService.operateContent.
 */
class ContentOperationParams {
    var contentId: String = ""
    var contentType: Int = 0
    var opType: Int = 0
}
