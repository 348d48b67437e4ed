package app.request.store

import app.model.task.TaskRecordPage
import app.model.task.TaskRecordParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "243", sent by ApiService.getTaskRecordList.
 */
class TaskRecordRequest(params: TaskRecordParams, onResult: (ApiResult<TaskRecordPage>) -> Unit) :
    ApiRequest<TaskRecordParams, TaskRecordPage>("243", params, onResult)
