package app.params.account

/**
 * The body of ApiService.verifyAccountId.
 */
class AccountIdParams {
    var active: Boolean = false
    var id: String? = null
}
