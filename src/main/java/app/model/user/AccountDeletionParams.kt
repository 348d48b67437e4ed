package app.model.user

/**
 * The body of ApiService.deleteAccount.
 */
class AccountDeletionParams {
    var token: String? = null
    var reasonBase64: String? = null
}
