package app.game

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadGameList.
 */
class GameListResponse : StatusRecord()
