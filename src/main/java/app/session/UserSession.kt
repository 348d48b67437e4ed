/*
 * Keeps one shared instance holding two flags and RedDotInfo lists per string key, in insertion
 * order.
 */
package app.session

import reddot.RedDotInfo

class UserSession {
    var tempRedDotIsNeedRequest: Boolean = false
    var isModifyUserInfoAvatar = false
    val pendingRequests: MutableMap<String, MutableList<RedDotInfo>> = LinkedHashMap<String, MutableList<RedDotInfo>>()

    companion object {
        private val instance = UserSession()

        fun getInstance(): UserSession {
            return instance
        }
    }
}
