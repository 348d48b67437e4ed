package app.model.video

/**
 * The body of ApiService.getVideoEpisodeInfo.
 */
class VideoEpisodeParams {
    var token: String? = null
    var videoId: String = ""
    var episodeId: String = ""
}
