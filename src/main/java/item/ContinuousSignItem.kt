package item

/**
 * A continuous-sign bonus as the rules popup lists it.
 */
data class ContinuousSignItem(
    val rewardDays: Int,
    val rewardType: Int,
    val rewardName: String?,
    val rewardImage: String,
    val signType: Int,
    val amount: Int
)
