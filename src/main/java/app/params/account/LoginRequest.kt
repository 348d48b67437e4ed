package app.params.account

/**
 * The body of ApiService.submitLogin, ApiService.submitGuestLogin.
 */
class LoginRequest {
    var active: Boolean = false
    var token: String? = null
    var deviceId: String? = null
    var androidId: String? = null
    var oaid: String? = null
    var gaid: String? = null
    var inviteCode: String? = null
    var talentCode: String? = null
    var oneLinkCode: String? = null
    var oneLinkInfo: String? = null
    var cachedInviteCode: String = ""
    var deviceName: String = ""
    var guest: Boolean = false
}
