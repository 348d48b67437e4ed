package app.items

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadData.
 */
class DataResult : StatusRecord()
