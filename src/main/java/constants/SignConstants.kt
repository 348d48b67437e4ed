package constants

/**
 * The kinds of entry the check-in and task lists hold.
 */
object SignConstants {
    const val TYPE_SIGN = 1
    const val TYPE_TASK = 2
}
