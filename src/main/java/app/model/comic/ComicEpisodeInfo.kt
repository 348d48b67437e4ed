package app.model.comic

/**
 * The data of the answer to ApiService.getComicEpisodeInfo: the balances left after the purchase.
 */
class ComicEpisodeInfo {
    var coins: Long = 0
    var points: Long = 0
}
