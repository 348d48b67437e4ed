package util

/** Shortens an account name for the login list: a name longer than [MAX] ends in an ellipsis. */
object AccountNameFormatter {
    private const val MAX = 24

    fun format(name: String): String = if (name.length <= MAX) name else name.substring(0, MAX - 1) + "\u2026"
}
