package model

/** The profile collected while registering: the profile page fills it, the password page ends it. */
class RegisterInfo {
    var name: String? = null
    /** 0 male, 1 female. */
    var gender: Int = 0
    var birthday: String? = null
    var country: String? = null
    /** The cropped avatar as Base64. */
    var avatar: String? = null
    var userName: String? = null
    var password: String? = null
}
