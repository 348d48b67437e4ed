package app.model.task

/**
 * The body of ApiService.getDailyTaskList.
 */
class DailyTaskParams {
    var token: String? = null
    var timeZone: String = ""
}
