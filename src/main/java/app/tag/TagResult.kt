package app.tag

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadTag.
 */
class TagResult : StatusRecord()
