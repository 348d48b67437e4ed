package app.game

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.sendRequest.
 */
class ResponseBean : StatusRecord()
