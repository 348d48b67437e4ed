package app.network

import app.core.StatusRecord

/**
 * The wallet balance (tag 160): AccountFetchTask keeps the coins as updatedAt and the gems as
 * expiresAt.
 */
open class BaseResponse : StatusRecord() {
    var updatedAt: Long = 0
    var expiresAt: Long = 0
}
