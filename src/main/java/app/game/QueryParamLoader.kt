package app.game

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadGameList: reads the answer's data into a GameListResponse.
 */
class QueryParamLoader(params: QueryParam) : BaseLoader<GameListResponse>(350, params, true) {
    override fun parse(data: String): GameListResponse = Gson().fromJson(data, GameListResponse::class.java).apply { isEnabled = true }
}
