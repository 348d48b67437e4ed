package app.model.common

/**
 * What the caller hands to ApiService.getMessageList: one filter group's name and the chosen ids
 * (none for "all").
 */
class MessageQuery {
    var name: String? = null
    var ids: MutableList<Int?> = mutableListOf()
}
