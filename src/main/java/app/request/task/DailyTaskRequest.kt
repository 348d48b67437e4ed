package app.request.task

import app.model.task.DailyTaskList
import app.model.task.DailyTaskParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "254", sent by ApiService.getDailyTaskList.
 */
class DailyTaskRequest(params: DailyTaskParams, onResult: (ApiResult<DailyTaskList>) -> Unit) :
    ApiRequest<DailyTaskParams, DailyTaskList>("254", params, onResult)
