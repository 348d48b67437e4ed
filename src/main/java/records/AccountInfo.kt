package records

import app.model.user.LoginInfo

/** One saved login: the user id and the Google or Facebook account it was made with. */
class AccountInfo {
    /** 1 Google (or email), 0 Facebook (or phone). */
    var type: Int = 0
    var userId: String? = null
    var googleInfo: LoginInfo.GoogleInfo? = null
    var facebookInfo: LoginInfo.FacebookInfo? = null
}
