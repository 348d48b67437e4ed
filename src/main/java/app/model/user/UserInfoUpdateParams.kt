package app.model.user

/**
 * The body of ApiService.updateUserInfo.
 */
class UserInfoUpdateParams {
    var token: String? = null
    var userInfo: UserInfo? = null

    class UserInfo
}
