package app.model.game

/**
 * The data of the answer to ApiService.getGameCategories: the games, their icon paths relative to
 * [baseUrl].
 */
class GameCategoryList {
    var baseUrl: String? = null
    var gameList: List<Game>? = null

    class Game {
        var gameId: String? = null
        var gameName: String? = null
        var icon: Icon? = null
        var accessType: Int = 0
        var gameUrl: String? = null
        var orientation: Int = 0
        var screenType: Int = 0
        var sortIndex: Int = 0
        var players: Int = 0
    }

    class Icon {
        var url: String? = null
    }
}
