package app.model.task

import app.data.json.RewardDetail

/**
 * The data of the answer to ApiService.getSignRewardList: the rewards received, their image paths
 * relative to [host].
 */
class SignRewardList {
    var host: String = ""
    var rewards: List<RewardDetail>? = null
}
