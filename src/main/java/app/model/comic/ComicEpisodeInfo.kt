package app.model.comic

/**
 * The data of the answer to ApiService.getComicEpisodeInfo: the balances left after the purchase.
 */
class ComicEpisodeInfo {
    var coins: Long = 0
    var points: Long = 0

    /** A balance can't fall below zero; a negative one means no purchase took place. */
    fun isValid(): Boolean = coins >= 0 && points >= 0
}
