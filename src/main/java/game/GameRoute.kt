package game

import app.service.AppModule

/** The game module's route, registered at start-up; no screen calls it yet. */
interface GameRoute : AppModule
