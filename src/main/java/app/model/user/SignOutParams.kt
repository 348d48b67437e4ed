package app.model.user

/**
 * The body of ApiService.signOut.
 */
class SignOutParams {
    var token: String? = null
}
