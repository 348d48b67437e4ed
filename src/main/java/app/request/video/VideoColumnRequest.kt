package app.request.video

import app.model.video.VideoColumnPage
import app.params.video.VideoColumnParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "218", sent by ApiService.getVideoColumn.
 */
class VideoColumnRequest(params: VideoColumnParams, onResult: (ApiResult<VideoColumnPage>) -> Unit) :
    ApiRequest<VideoColumnParams, VideoColumnPage>("218", params, onResult)
