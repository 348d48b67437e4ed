package app.model.video

/**
 * The data of the answer to ApiService.getVideoEpisodeInfo: the wallet balances after the episode
 * was unlocked.
 */
class VideoEpisodeInfo {
    var diamonds: Long = 0
    var points: Long = 0
}
