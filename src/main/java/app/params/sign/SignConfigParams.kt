package app.params.sign

/**
 * The body of ApiService.getSignConfig.
 */
class SignConfigParams {
    var active: Boolean = false
    var token: String? = null
    var timeZone: String = ""
}
