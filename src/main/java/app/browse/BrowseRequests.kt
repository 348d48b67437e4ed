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
 * (request "125"). The body carries the user and the type; the page sync tasks answer from the
 * database cache or the server.
 */
private fun browseQuery(type: Int) = FlaggedPageRequest().apply {
    active = true
    userId = AccountRepository.getInstance().userId
    this.type = type
}

@Suppress("UNUSED_PARAMETER")
fun ApiService.getRecentPage(page: Int, onResult: (ApiResult<ListResponse>) -> Unit): ComicRequest =
    ComicRequest(browseQuery(0), onResult).also { CacheManager.getInstance().evict(it, true) }

@Suppress("UNUSED_PARAMETER")
fun ApiService.getPaidCollectionPage(page: Int, onResult: (ApiResult<ListResponse>) -> Unit): DeltaRequest =
    DeltaRequest(browseQuery(1), onResult).also { CacheManager.getInstance().evict(it, true) }
