package app.wallet

/** The login / VIP-card launcher, reached through the ServiceLocator. */
interface LoginRequest {
    /** The token reported with the attribution after a login. */
    val token: String?
}
