package app.video

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadProgress.
 */
class ProgressResult : StatusRecord()
