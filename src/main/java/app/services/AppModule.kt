package app.services

/** A module that is registered in the ServiceLocator under its interface. */
interface AppModule
