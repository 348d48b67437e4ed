package app.remote

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.save.
 */
class SaveResult : StatusRecord()
