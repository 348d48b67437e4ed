package item

/**
 * A reward just received from a check-in, a continuous-sign bonus or a task.
 */
data class SignRewardItem(
    val name: String?,
    val url: String,
    val signType: Int,
    val expiryDays: Int,
    val points: Int
)
