package config

/** The share entry kept in AppConfig: its web page, whether it is open, and the floating button's page. */
class ShareContent {
    var webUrl: String = ""
    var isOpen: Boolean = false
    var buoyUrl: String = ""
}
