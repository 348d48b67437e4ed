package app.params.collection

/**
 * The body of ApiService.getContentTypes.
 */
class ContentTypeParams {
    var active: Boolean = false
    var token: String? = null
}
