package app.clip

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.sendFeedback.
 */
class FeedbackResult : StatusRecord()
