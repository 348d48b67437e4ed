package app.model.task

/**
 * The body of ApiService.getTaskRecordList.
 */
class TaskRecordParams {
    var token: String? = null
    var pageIndex: Int = 0
    var pageSize: Int = 0
}
