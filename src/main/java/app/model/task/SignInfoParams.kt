package app.model.task

/**
 * The body of ApiService.getSignInfo.
 */
class SignInfoParams {
    var token: String? = null
    var timeZone: String = ""
}
