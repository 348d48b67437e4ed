package app.model.game

/**
 * The body of ApiService.getGameDetail.
 */
class GameDetailParams {
    var token: String? = null
    var gameId: String = ""
}
