package app.model.startup

/**
 * The data of the answer to ApiService.getStartupInfo: the share entry (web page, whether it is
 * open, and the floating button's page) that the login screens store in AppConfig, and the app
 * update on offer (the Me tab's update check shows it when its version is newer).
 */
class StartupInfo {
    var isOpen: Boolean = false
    var isAvailable: Boolean = false
    var updateInfo: app.data.json.UpdateInfo? = null
    var webUrl: String? = null
    var buoy: Buoy? = null

    class Buoy {
        var url: String? = null
    }
}
