package app.request.video

import app.model.video.VideoDetail
import app.params.video.VideoDetailParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "220", sent by ApiService.getVideoDetail.
 */
class VideoDetailRequest(params: VideoDetailParams, onResult: (ApiResult<VideoDetail>) -> Unit) :
    ApiRequest<VideoDetailParams, VideoDetail>("220", params, onResult)
