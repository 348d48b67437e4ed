package app.video

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadVideoDetail.
 */
class VideoDetailResponse : StatusRecord()
