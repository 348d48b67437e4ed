package app.model.task

import app.data.json.RewardDetail

/**
 * The data of the answer to ApiService.claimTaskReward and claimContinuousSignReward: the reward
 * given (its image path relative to [host]), the date it was received and the new points balance
 * ([expiry]).
 */
class RewardResult {
    var detail: RewardDetail? = null
    var host: String = ""
    var receivedDate: String = ""
    var expiry: Long = 0
}
