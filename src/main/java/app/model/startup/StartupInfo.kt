package app.model.startup

/**
 * The data of the answer to ApiService.getStartupInfo.
 */
class StartupInfo
