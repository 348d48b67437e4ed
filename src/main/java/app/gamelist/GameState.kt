package app.gamelist

/**
 * @param  gameId 游戏Id
 * @param  gameName 游戏名称
 * @param gameIconUrl 游戏图标URL
 * @param gameAccessType 游戏接入类型
 * @param gameUrl 游戏链接
 * @param orientation 游戏方向
 * @param screenType 屏幕类型
 * @param sortIndex 排序
 * @param players 在玩人数
 */
data class GameState(
    val gameId: String?,
    val gameName: String?,
    val gameIconUrl: String?,
    val gameAccessType: Int,
    val gameUrl: String?,
    val orientation: Int,
    val screenType: Int,
    val sortIndex: Int,
    val players: Int
)
