package app.request.unlock

import app.model.video.VideoEpisodeInfo
import app.model.video.VideoEpisodeParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "216", sent by ApiService.getVideoEpisodeInfo.
 */
class VideoEpisodeRequest(params: VideoEpisodeParams, onResult: (ApiResult<VideoEpisodeInfo>) -> Unit) :
    ApiRequest<VideoEpisodeParams, VideoEpisodeInfo>("216", params, onResult)
