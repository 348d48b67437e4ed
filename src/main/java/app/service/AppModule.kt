package app.service

/**
 * A service that the app keeps in the [ServiceLocator] under its interface type.
 */
interface AppModule
