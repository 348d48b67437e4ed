package app.request.unlock

import app.model.video.UnlockedVideoPage
import app.model.video.UnlockedVideoParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "224", sent by ApiService.getUnlockedVideos.
 */
class UnlockedVideoRequest(params: UnlockedVideoParams, onResult: (ApiResult<UnlockedVideoPage>) -> Unit) :
    ApiRequest<UnlockedVideoParams, UnlockedVideoPage>("224", params, onResult)
