package app.model.startup

/**
 * The body of ApiService.getStartupInfo.
 */
class StartupParams {
    var installId: String? = null
    var userId: String? = null
}
