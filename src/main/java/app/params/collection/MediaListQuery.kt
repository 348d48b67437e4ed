package app.params.collection

/**
 * The body of ApiService.getCollectedMediaList, ApiService.getSavedMediaList, ApiService.getRecentMediaList.
 */
class MediaListQuery {
    var active: Boolean = false
    var token: String? = null
    var kind: Int = 0
    var pageIndex: Int = 0
    var pageSize: Int = 0
}
