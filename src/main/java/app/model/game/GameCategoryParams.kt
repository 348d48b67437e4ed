package app.model.game

/**
 * The body of ApiService.getGameCategories.
 */
class GameCategoryParams {
    var token: String? = null
}
