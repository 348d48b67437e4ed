package app.browse

import app.account.AccountRepository
import app.api.ApiService
import app.loader2.CacheManager
import app.remote.ListResponse
import app.request3.ComicRequest
import app.request3.DeltaRequest
import app.result.ApiResult
import app.sync.FlaggedPageRequest

/**
 * The browse-history pages of the signed-in user: type 0 comics (request "123"), type 1 galleries
 * (request "125"). The body carries the user, the type and the page; the cache flag stays off, as the
 * page sync tasks' cache holds only the last page fetched and would answer any page with it.
 */
private fun browseQuery(type: Int, page: Int) = FlaggedPageRequest().apply {
    userId = AccountRepository.getInstance().userId
    this.type = type
    this.page = page
}

fun ApiService.getRecentPage(page: Int, onResult: (ApiResult<ListResponse>) -> Unit): ComicRequest =
    ComicRequest(browseQuery(0, page), onResult).also { CacheManager.getInstance().evict(it, true) }

fun ApiService.getPaidCollectionPage(page: Int, onResult: (ApiResult<ListResponse>) -> Unit): DeltaRequest =
    DeltaRequest(browseQuery(1, page), onResult).also { CacheManager.getInstance().evict(it, true) }
