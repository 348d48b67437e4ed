package app.model.task

/**
 * The body of ApiService.getSignRewardList.
 */
class SignRewardParams {
    var token: String? = null
    var timeZone: String = ""
}
