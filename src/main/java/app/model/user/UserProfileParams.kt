package app.model.user

import app.data.json.UserProfile

/**
 * The body of ApiService.saveUserProfile.
 */
class UserProfileParams(
    var token: String?,
    var userInfo: UserProfile
)
