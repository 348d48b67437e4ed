package app.params.settings

/**
 * The body of ApiService.getSettingList.
 */
class SettingsParams {
    var active: Boolean = false
    var token: String? = null
    var refresh: Boolean = false
}
