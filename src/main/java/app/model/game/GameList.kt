package app.model.game

/**
 * The data of the answer to ApiService.getGameList.
 */
class GameList
