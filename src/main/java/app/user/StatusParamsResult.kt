package app.user

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadStatusParams.
 */
class StatusParamsResult : StatusRecord()
