package auth

import app.service.AppModule

/** The sign-in module's route, registered at start-up; no screen calls it yet. */
interface AuthRoute : AppModule
