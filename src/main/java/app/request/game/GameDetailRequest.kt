package app.request.game

import app.model.common.GameDetail
import app.model.game.GameDetailParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "261", sent by ApiService.getGameDetail.
 */
class GameDetailRequest(params: GameDetailParams, onResult: (ApiResult<GameDetail>) -> Unit) :
    ApiRequest<GameDetailParams, GameDetail>("261", params, onResult)
