package app.model.task

/**
 * The body of ApiService.claimContinuousSignReward.
 */
class ContinuousSignParams {
    var token: String? = null
    var timeZone: String = ""
    var continuousSignId: String? = null
}
