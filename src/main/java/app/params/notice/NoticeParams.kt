package app.params.notice

/**
 * The body of ApiService.getNotice.
 */
class NoticeParams {
    var active: Boolean = false
}
