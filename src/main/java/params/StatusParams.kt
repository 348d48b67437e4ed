package params

/**
 * The body that StatusRequest sends.
 */
class StatusParams
