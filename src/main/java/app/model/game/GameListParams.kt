package app.model.game

/**
 * The body of ApiService.getGameList.
 */
class GameListParams {
    var token: String? = null
}
