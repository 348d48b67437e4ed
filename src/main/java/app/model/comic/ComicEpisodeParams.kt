package app.model.comic

/**
 * The body of ApiService.getComicEpisodeInfo.
 */
class ComicEpisodeParams {
    var token: String? = null
    var comicId: String = ""
    var episodeId: String = ""
}
