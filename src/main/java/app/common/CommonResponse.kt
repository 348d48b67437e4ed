package app.common

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.cancel, RequestExecutor.sendOutcome, RequestExecutor.sendPair, RequestExecutor.sign.
 */
class CommonResponse : StatusRecord()
