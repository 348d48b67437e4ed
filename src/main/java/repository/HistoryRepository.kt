package repository

import app.account.AccountRepository
import app.data.json.ContentItem
import app.loader2.CacheManager
import app.request3.ZetaRequest
import app.sync.FlaggedListRequest

/**
 * The user's recently viewed comics and videos for the Me tab's strip: the latest list the server
 * (or, offline, the stored history) gave.
 */
class HistoryRepository {
    private var recent: List<ContentItem> = emptyList()

    /** Loads the recent list; [onResult] gets whether it loaded. A failure keeps the last list. */
    fun load(onResult: (Boolean) -> Unit) {
        // Asked of the server each time (not cache-first), so a resume shows what was just viewed;
        // the answer is also stored as the offline history.
        val params = FlaggedListRequest().apply { token = AccountRepository.getInstance().accessToken }
        CacheManager.getInstance().evict(ZetaRequest(params) { result ->
            if (result.isSuccess) recent = result.data ?: emptyList()
            onResult(result.isSuccess)
        }, true)
    }

    fun getRecent(): List<ContentItem> = recent
}
