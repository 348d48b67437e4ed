package app.remote2

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadProfile.
 */
class ProfileData : StatusRecord() {
    /** Set when the action changed the backpack, so the local goods rows go. */
    @JvmField var needsRefresh: Boolean = false

    fun needsRefresh(): Boolean = needsRefresh
}
