package app.model.user

/**
 * The body of ApiService.updateUserInfo.
 */
class UserInfoUpdateParams {
    var token: String? = null
    var userInfo: UserInfo? = null

    class UserInfo {
        var avatar: String? = null
        var nickName: String? = null
        var gender: Int = 0
        var birthday: String? = null
        var userName: String? = null
        var password: String? = null
        var countryCode: String? = null
    }
}
