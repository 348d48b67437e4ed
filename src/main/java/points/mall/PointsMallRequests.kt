package points.mall

import app.account.AccountRepository
import app.api.ApiService
import app.loader2.CacheManager
import app.payload.ConfigResponse2
import app.payload.StringIntPairBody
import app.request3.DeltaRequest
import app.request3.RecordPageRequest
import app.result.ApiResult

/** One page of the user's points-mall redeem records (request "158"). */
class PointsRecordsRequest(body: StringIntPairBody, onResult: (ApiResult<ConfigResponse2>) -> Unit) :
    RecordPageRequest<StringIntPairBody, ConfigResponse2>(DeltaRequest.nextTag(), "158", body, onResult)

/** The body carries the user's token, the page and its size. */
fun ApiService.getRecommendList(
    page: Int,
    pageSize: Int,
    onResult: (ApiResult<ConfigResponse2>) -> Unit
): PointsRecordsRequest {
    val body = StringIntPairBody().apply {
        name = AccountRepository.getInstance().accessToken
        width = page
        height = pageSize
    }
    return PointsRecordsRequest(body, onResult).also { CacheManager.getInstance().evict(it, true) }
}
