package app.payload

import app.core.StatusRecord

/**
 * The sign value of a check-in (tag 149), which StatusTask stores per token.
 */
open class SignResponse : StatusRecord() {
    var value: Int = 0
}
