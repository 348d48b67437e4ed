package app.params.interaction

/**
 * The body of ApiService.getInteractionList.
 */
class InteractionListParams {
    var contentType: Int = 0
    var pageIndex: Int = 0
    var pageSize: Int = 0
}
