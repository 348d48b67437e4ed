package app.model.user

/**
 * The body of ApiService.saveInterests.
 */
class InterestParams {
    var token: String? = null
    var comicChecked: Boolean = false
    var galleryChecked: Boolean = false
    var videoChecked: Boolean = false
    var novelChecked: Boolean = false
    var isSkip: Boolean = false
}
