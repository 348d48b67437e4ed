package app.params.language

/**
 * The body of ApiService.getLanguageConfig.
 */
class LanguageConfigParams {
    var active: Boolean = false
    var localVersion: Float = 0f
    var lang: String = ""
}
