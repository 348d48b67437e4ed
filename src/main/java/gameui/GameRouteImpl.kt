package gameui

import game.GameRoute

/** Start-up's [GameRoute]: nothing calls it, so it has nothing to open. */
class GameRouteImpl : GameRoute
