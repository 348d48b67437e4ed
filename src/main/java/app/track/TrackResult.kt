package app.track

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadTrack.
 */
class TrackResult : StatusRecord()
