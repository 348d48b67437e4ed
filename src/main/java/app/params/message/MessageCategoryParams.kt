package app.params.message

/**
 * The body of ApiService.getMessageCategories.
 */
class MessageCategoryParams {
    var active: Boolean = false
}
