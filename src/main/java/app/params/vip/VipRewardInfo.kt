package app.params.vip

import app.reward.model.RewardItem

/**
 * The data of the answer to ApiService.getVipRewardInfo: the reward options offered and whether
 * the ad option is on (the reward screen's RewardRepository).
 */
class VipRewardInfo {
    var items: List<RewardItem>? = null
    var adEnabled: Boolean = false
}
