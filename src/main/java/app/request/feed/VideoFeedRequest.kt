package app.request.feed

import app.model.video.VideoFeedPage
import app.params.video.VideoFeedParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "229", sent by ApiService.getVideoFeed.
 */
class VideoFeedRequest(params: VideoFeedParams, onResult: (ApiResult<VideoFeedPage>) -> Unit) :
    ApiRequest<VideoFeedParams, VideoFeedPage>("229", params, onResult)
