package app.model.common

/**
 * The data of the answer to ApiService.getNotice: the announcement's text (none when empty), which
 * the main screen shows in its prompt.
 */
class Notice {
    var content: String? = null
}
