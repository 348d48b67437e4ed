package app.request.game

import app.model.game.GameList
import app.model.game.GameListParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "225", sent by ApiService.getGameList.
 */
class GameListRequest(params: GameListParams, onResult: (ApiResult<GameList>) -> Unit) :
    ApiRequest<GameListParams, GameList>("225", params, onResult)
