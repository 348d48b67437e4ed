package app.params.account

/**
 * The body of ApiService.checkSocialBinding.
 */
class SocialCheckParams {
    var active: Boolean = false
    var facebookId: String? = null
    var googleId: String? = null
}
