package app.params.account

/**
 * The body of ApiService.queryBoundAccount.
 */
class BoundAccountParams(
    var facebookId: String,
    var googleId: String
)
