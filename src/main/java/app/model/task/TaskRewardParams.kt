package app.model.task

/**
 * The body of ApiService.claimTaskReward.
 */
class TaskRewardParams {
    var token: String? = null
    var timeZone: String = ""
    var taskId: String = ""
}
