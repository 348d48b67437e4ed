package app.remote

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.validate.
 */
class ValidationResult : StatusRecord()
