package app.model.startup

/**
 * The data of the answer to ApiService.getStartupInfo: the share entry (web page, whether it is
 * open, and the floating button's page) that the login screens store in AppConfig.
 */
class StartupInfo {
    var isOpen: Boolean = false
    var webUrl: String? = null
    var buoy: Buoy? = null

    class Buoy {
        var url: String? = null
    }
}
