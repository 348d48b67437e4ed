package entrance

import app.service.AppModule

/** The game module's entrance, registered at start-up; no screen calls it yet. */
interface GameEntrance : AppModule
