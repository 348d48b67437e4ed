package app.model.game

/**
 * The data of the answer to ApiService.getGameCategories.
 */
class GameCategoryList
