package app.remote

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadChange.
 */
class ChangeResult : StatusRecord()
