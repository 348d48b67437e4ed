package app.request.task

import app.model.task.RewardResult
import app.model.task.TaskRewardParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "255", sent by ApiService.claimTaskReward.
 */
class TaskRewardRequest(params: TaskRewardParams, onResult: (ApiResult<RewardResult>) -> Unit) :
    ApiRequest<TaskRewardParams, RewardResult>("255", params, onResult)
