package app.purchase.paging

import app.account.AccountRepository
import app.api.ApiService
import app.loader2.CacheManager
import app.result.ApiResult
import app.tasks.EighthRequest
import app.tasks.SecondRequest
import model.SecondRequestParams
import model.SecondRequestResult
import watch.EighthRequestParams
import watch.EighthRequestResult

/** Fills a purchase-record page body: the user's token and a page of 20. */
private fun <T : SecondRequestParams> T.page(page: Int): T = apply {
    token = AccountRepository.getInstance().accessToken
    pageIndex = page
    pageSize = 20
}

/** The user's unlocked comics, one page (request "168"). */
fun ApiService.getNovelList(page: Int, onResult: (ApiResult<SecondRequestResult>) -> Unit): SecondRequest =
    SecondRequest(SecondRequestParams().page(page), onResult).also { CacheManager.getInstance().evict(it, true) }

/** The user's unlocked videos, one page (request "179"). */
fun ApiService.getBannerList(page: Int, onResult: (ApiResult<EighthRequestResult>) -> Unit): EighthRequest =
    EighthRequest(EighthRequestParams().page(page), onResult).also { CacheManager.getInstance().evict(it, true) }
