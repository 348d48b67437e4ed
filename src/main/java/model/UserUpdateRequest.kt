package model

/** One change to the profile: the fields a save sends; null ones stay as they are. */
class UserUpdateRequest {
    var avatar: String? = null
    var name: String? = null
    var gender: Int = 0
    var birthday: String? = null
    var countryCode: String? = null
}
