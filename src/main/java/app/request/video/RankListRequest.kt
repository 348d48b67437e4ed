package app.request.video

import app.model.video.RankPage
import app.params.video.RankParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "226", sent by ApiService.getRankList.
 */
class RankListRequest(params: RankParams, onResult: (ApiResult<RankPage>) -> Unit) :
    ApiRequest<RankParams, RankPage>("226", params, onResult)
