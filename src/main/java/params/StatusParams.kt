package params

/**
 * The body that StatusRequest sends.
 */
class StatusParams {
    /** A non-empty value clears the stored invite code once the answer arrives. */
    var tag: String? = null
}
