package app.model.video

import videomodel.VideoInfo

/**
 * The data of the answer to ApiService.getRankList: one page of the featured/rank grid, its image
 * host and whether more pages follow.
 */
class RankPage {
    private var list: MutableList<VideoInfo>? = null
    private var host: String? = null
    private var hasMore: Boolean = false

    fun getList(): MutableList<VideoInfo>? = list

    fun getHost(): String = host ?: ""

    fun isHasMore(): Boolean = hasMore
}
