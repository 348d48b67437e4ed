package app.data.json

/**
 * One continuous-sign bonus of the sign config: after [rewardDays] days in a row, [amount] of the
 * reward [rewardName] (image at [imagePath], relative to the answer's host).
 */
class ContinuousSignReward {
    var rewardDays: Int = 0
    var rewardType: Int = 0
    var rewardName: String? = null
    var imagePath: String? = null
    var amount: Int = 0
}
