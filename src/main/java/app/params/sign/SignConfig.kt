package app.params.sign

import app.data.json.ContinuousSignReward
import app.data.json.ResourceInfo

/**
 * The data of the answer to ApiService.getSignConfig: today's check-in state, the points balance,
 * the month's rewards with one checked flag each, the continuous-sign bonuses and the number of
 * days signed. Image paths are relative to [host].
 */
class SignConfig {
    var isCheckedIn: Boolean = false
    var points: Long = 0
    var host: String = ""
    var currentDayTime: String = ""
    var signCount: Int = 0
    var monthSignRewardList: List<ResourceInfo>? = null
    var userSignArray: List<Int>? = null
    var continuousSignRewardList: List<ContinuousSignReward>? = null
}
