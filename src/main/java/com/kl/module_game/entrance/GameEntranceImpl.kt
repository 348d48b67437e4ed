package com.kl.module_game.entrance

import entrance.GameEntrance

/** Start-up's [GameEntrance]: nothing calls it, so it has nothing to open. */
class GameEntranceImpl : GameEntrance
