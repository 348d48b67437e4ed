package app.request.task

import app.model.task.TaskCenter
import app.model.task.TaskCenterParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "252", sent by ApiService.getTaskCenter.
 */
class TaskCenterRequest(params: TaskCenterParams, onResult: (ApiResult<TaskCenter>) -> Unit) :
    ApiRequest<TaskCenterParams, TaskCenter>("252", params, onResult)
