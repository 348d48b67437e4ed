package app.model.user

/**
 * What the caller hands to ApiService.submitLogin.
 */
class LoginInfo {
    var deviceId: String? = null
    var androidId: String? = null
    var oaid: String? = null
    var gaid: String? = null
    var talentCode: String? = null
    var oneLinkCode: String? = null
    var oneLinkInfo: String? = null

    class FacebookInfo

    class GoogleInfo
}
