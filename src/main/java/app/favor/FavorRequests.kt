package app.favor

import app.account.AccountRepository
import app.api.ApiService
import app.loader2.CacheManager
import app.remote.ConfigResponse
import app.request3.ComicFavorSource
import app.request3.EpsilonRequest
import app.result.ApiResult
import app.sync.FlaggedShelfRequest

/**
 * The favourites pages of the signed-in user: type 0 comics (request "128"), type 1 galleries
 * (request "130"). The body carries the user, the type and the page; the cache flag stays off, as
 * the favourites sync tasks' cache holds only the last page fetched and would answer any page with it.
 */
private fun shelfQuery(type: Int, page: Int) = FlaggedShelfRequest().apply {
    userId = AccountRepository.getInstance().userId
    this.type = type
    this.page = page
}

fun ApiService.getRecordPage(page: Int, onResult: (ApiResult<ConfigResponse>) -> Unit): ComicFavorSource =
    ComicFavorSource(shelfQuery(0, page), onResult).also { CacheManager.getInstance().evict(it, true) }

fun ApiService.getGalleryRecordPage(page: Int, onResult: (ApiResult<ConfigResponse>) -> Unit): EpsilonRequest =
    EpsilonRequest(shelfQuery(1, page), onResult).also { CacheManager.getInstance().evict(it, true) }
