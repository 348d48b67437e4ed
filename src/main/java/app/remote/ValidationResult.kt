package app.remote

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.validate.
 */
class ValidationResult : StatusRecord() {
    /** The server's verdict. */
    @JvmField var valid: Boolean = false

    fun isValid(): Boolean = valid
}
