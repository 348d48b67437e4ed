package app.video

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadSession.
 */
class SessionResult : StatusRecord()
