package app.model.task

/**
 * The body of ApiService.getTaskCenter.
 */
class TaskCenterParams {
    var token: String? = null
    var timeZone: String = ""
}
