package app.order

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadScore.
 */
class ScoreResult : StatusRecord()
