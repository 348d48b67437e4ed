package app.model.interaction

/**
 * The data of the answer to ApiService.getInteractionList: one page of the user's filtered or
 * training content, whether more pages follow, and the host its file paths are relative to.
 */
class InteractionPage {
    var host: String = ""
    var hasMore: Boolean = false
    var items: List<InteractionItem> = emptyList()
}
