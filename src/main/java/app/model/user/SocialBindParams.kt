package app.model.user

/**
 * The body of ApiService.bindSocialAccount.
 */
class SocialBindParams {
    var token: String? = null
    var facebookLoginInfo: LoginInfo.FacebookInfo? = null
    var googleLoginInfo: LoginInfo.GoogleInfo? = null
}
