package app.remote2

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadDetailData.
 */
class DetailData : StatusRecord() {
    /** Set when the action changed the backpack, so the local goods rows go. */
    @JvmField var featured: Boolean = false
}
