package app.video

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadVideoInfo.
 */
class VideoInfo : StatusRecord()
