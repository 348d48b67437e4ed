package app.model.task

import app.data.json.RewardDetail

/**
 * The data of the answer to ApiService.signIn: whether today is now checked in, the new points
 * balance, the day's reward (its image path relative to [host]) and the sign date.
 */
class SignInData {
    var isCheckedIn: Boolean = false
    var points: Long = 0
    var host: String = ""
    var rewardInfo: RewardDetail? = null
    var signDate: String = ""
}
