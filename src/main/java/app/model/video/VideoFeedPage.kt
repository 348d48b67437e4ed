package app.model.video

/**
 * The data of the answer to ApiService.getVideoFeed: one page of the VIP zone's video grid, its
 * image host and whether more pages follow.
 */
class VideoFeedPage {
    private var videoList: List<Card>? = null
    private var host: String? = null
    private var hasMore: Boolean = false

    fun getVideoList(): List<Card>? = videoList

    fun getHost(): String = host ?: ""

    fun hasMore(): Boolean = hasMore

    /** One video of the page. */
    class Card {
        private var videoId: String? = null
        private var title: String? = null
        private var cover: Cover? = null
        private var videoUrl: String? = null
        private var playCount: Long = 0
        private var duration: Long = 0
        private var vip: Boolean = false

        fun getVideoId(): String? = videoId
        fun getTitle(): String? = title
        fun getCover(): Cover? = cover
        fun getVideoUrl(): String? = videoUrl
        fun getPlayCount(): Long = playCount
        fun getDuration(): Long = duration
        fun isVip(): Boolean = vip
    }

    /** A cover image: its path under the host and its size. */
    class Cover {
        private var url: String? = null
        var width: Int = 0
        var height: Int = 0

        fun getUrl(): String? = url
    }
}
