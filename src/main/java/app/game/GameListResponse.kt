package app.game

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadGameList and of QueryOrderRequest ("191").
 */
class GameListResponse : StatusRecord()
