package app.request.task

import app.model.task.ReadingTimeParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "279", sent by ApiService.reportReadingTime.
 */
class ReadingTimeRequest(params: ReadingTimeParams, onResult: (ApiResult<Boolean>) -> Unit) :
    ApiRequest<ReadingTimeParams, Boolean>("279", params, onResult)
