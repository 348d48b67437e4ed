package app.sync

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadModelQuery.
 */
class ModelQueryResult : StatusRecord()
