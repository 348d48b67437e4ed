package app.remote

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.update.
 */
class UpdateResult : StatusRecord()
