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
 * (request "130"). The body carries the user and the type; the favourites sync tasks answer from
 * the database cache or the server.
 */
private fun shelfQuery(type: Int) = FlaggedShelfRequest().apply {
    active = true
    userId = AccountRepository.getInstance().userId
    this.type = type
}

@Suppress("UNUSED_PARAMETER")
fun ApiService.getRecordPage(page: Int, onResult: (ApiResult<ConfigResponse>) -> Unit): ComicFavorSource =
    ComicFavorSource(shelfQuery(0), onResult).also { CacheManager.getInstance().evict(it, true) }

@Suppress("UNUSED_PARAMETER")
fun ApiService.getGalleryRecordPage(page: Int, onResult: (ApiResult<ConfigResponse>) -> Unit): EpsilonRequest =
    EpsilonRequest(shelfQuery(1), onResult).also { CacheManager.getInstance().evict(it, true) }
