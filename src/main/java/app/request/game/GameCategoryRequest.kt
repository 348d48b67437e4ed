package app.request.game

import app.model.game.GameCategoryParams
import app.model.game.GameCategoryList
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "228", sent by ApiService.getGameCategories.
 */
class GameCategoryRequest(params: GameCategoryParams, onResult: (ApiResult<GameCategoryList>) -> Unit) :
    ApiRequest<GameCategoryParams, GameCategoryList>("228", params, onResult)
