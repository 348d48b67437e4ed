package app.params.video

/**
 * The body of ApiService.getRankList.
 */
class RankParams {
    var active: Boolean = false
    var pageIndex: Int = 0
    var pageSize: Int = 0
    var token: String? = null
}
