package app.checkin

import app.account.AccountRepository
import app.api.ApiService
import app.loader2.CacheManager
import app.payload.ItemListResponse
import app.payload.PairBodyAlt
import app.request.ApiRequest
import app.result.ApiResult
import java.util.TimeZone

/**
 * The daily task list's finished flags (TaskStore.fetchTaskList), asked as ApiService's
 * getSignTaskList, which ApiService itself does not define: the request goes to the task-list
 * loader registered under 161 (BatchTask), with the access token and time zone that the other
 * sign calls send.
 */
fun ApiService.getSignTaskList(onResult: (ApiResult<ItemListResponse>) -> Unit): ApiRequest<PairBodyAlt, ItemListResponse> {
    val body = PairBodyAlt().apply {
        primary = AccountRepository.getInstance().accessToken
        secondary = TimeZone.getDefault().getDisplayName(false, 0)
    }
    val request = ApiRequest("161", body, onResult)
    CacheManager.getInstance().evict(request, true)
    return request
}
