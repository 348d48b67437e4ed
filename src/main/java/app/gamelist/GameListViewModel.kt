/*
 * Fetches game categories from ApiService, turns each returned entry into a GameState in games,
 * then posts whether any game arrived. exposedLoadingState lets observers watch that outcome.
 */
package app.gamelist

import android.content.Context
import androidx.lifecycle.ViewModel
import app.result.ApiResult
import app.api.ApiService
import app.net.SessionHelper
import app.model.game.GameCategoryList
import event.MutableEvent
import sdk.SdkManager

class GameListViewModel : ViewModel() {
    private val loadingState = MutableEvent<Boolean>()
    /**
     * This is the same object as loadingState under another name, so outside code can also post to
     * it.
     */
    val exposedLoadingState: MutableEvent<Boolean> = loadingState
    private var baseUrl: String = ""
    val games: MutableList<GameState> = mutableListOf()

    fun loadGames() {
        // 拉取游戏列表
        ApiService.getGameCategories { result: ApiResult<GameCategoryList> ->
            baseUrl = result.data?.baseUrl ?: ""
            // Each response replaces the previous list. When data is null, games stays empty.
            games.clear()
            result.data?.gameList?.forEach {
                games.add(
                    GameState(
                        gameId = it.gameId ?: "",
                        gameName = it.gameName ?: "",
                        gameIconUrl = it.icon?.url?.let { url -> "${SessionHelper.resolveOriginHost(baseUrl)}$url" } ?: "",
                        gameAccessType = it.accessType,
                        gameUrl = it.gameUrl ?: "",
                        orientation = it.orientation,
                        screenType = it.screenType,
                        sortIndex = it.sortIndex,
                        players = it.players,
                    )
                )
            }
            // This posts false both for a failed request and for an empty list.
            loadingState.postValue(games.isNotEmpty())
        }
    }

    fun initialize(context: Context) {
        // 初始化 SdkManager
        SdkManager.init(context)
    }
}
