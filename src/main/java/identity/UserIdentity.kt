package identity

/**
 * The identity of the signed-in user as the rest of the app reads it: the user id and whether it
 * came from a successful login.
 */
object UserIdentity {
    @Volatile
    var userId: String? = null
        private set

    @Volatile
    var loggedIn = false
        private set

    @JvmStatic
    fun update(userId: String?, loggedIn: Boolean) {
        this.userId = userId
        this.loggedIn = loggedIn
    }
}
