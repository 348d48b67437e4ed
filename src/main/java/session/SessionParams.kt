package session

/**
 * The body that SessionRequest sends.
 */
class SessionParams {
    /** A non-empty value clears the stored invite code once the answer arrives. */
    var tag: String? = null
}
