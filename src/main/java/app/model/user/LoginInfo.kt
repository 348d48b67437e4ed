package app.model.user

import model.RegisterInfo

/**
 * What the caller hands to ApiService.submitLogin. The login screens also keep on it the account
 * that the user signed in with (Google or Facebook, one at a time) and the profile being registered.
 */
class LoginInfo {
    var deviceId: String? = null
    var androidId: String? = null
    var oaid: String? = null
    var gaid: String? = null
    var talentCode: String? = null
    var oneLinkCode: String? = null
    var oneLinkInfo: String? = null

    var google: GoogleInfo? = null
    var facebook: FacebookInfo? = null
    var extra: String? = null

    /** Set by the phone or email login; cleared otherwise. */
    var phoneAccount: String? = null
    var emailAccount: String? = null

    var registerInfo: RegisterInfo = RegisterInfo()

    class FacebookInfo {
        var id: String? = null
        var name: String? = null
        var email: String? = null
        var token: String? = null
    }

    class GoogleInfo {
        var id: String? = null
        var displayName: String? = null
        var email: String? = null
        var familyName: String? = null
        var givenName: String? = null
        var idToken: String? = null
        var photoUrl: String? = null
        var serverAuthCode: String? = null
    }
}
