package app.media

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadMedia.
 */
class MediaResult : StatusRecord()
