package app.model.task

/**
 * The body of ApiService.signIn.
 */
class SignInParams {
    var token: String? = null
    var timeZone: String = ""
    var userId: String? = null
    var testSignTime: String = ""
}
