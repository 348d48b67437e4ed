/*
 * Pages the points-mall redemption records for the Paging library, using 1-based page numbers as
 * keys. Each load starts a callback-based request and then polls once per second, for up to 120
 * seconds, until the callback sets loaded. It then reads the result from the returned
 * LoadableValue and maps each entry to a PointsMallRecord. The callback also sets hasNextPages,
 * which decides whether a next key is produced. On the first page that returns data, tapCallback
 * is told whether any records exist.
 */
package points.mall

import mallmodel.PointsMallRecord
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ApiService
import app.loader2.LoadableValue
import app.net.SessionHelper
import app.payload.ConfigResponse2
import app.result.ApiResult as RBResponseBean
import kotlinx.coroutines.delay

/**
 * 兑换记录
 */
class PointsMallRecordsSource(private val tapCallback: TapCallback<PointsMallRecord>) :
        PagingSource<Int, PointsMallRecord>() {

    private var hasPrevious = true

    /**
     * Stays true until a page with data is returned. Only that page reports to tapCallback.
     */
    private var firstLoad = true

    private var hasNextPages = true

    private var loaded = false

    private var pageRequests = 0

    private fun getPageSize(): Int = 20

    /**
     * Refresh key derived from the anchor page. For example, a prevKey of 2 gives 3; with no
     * prevKey, a nextKey of 4 gives 3.
     */
    override fun getRefreshKey(state: PagingState<Int, PointsMallRecord>): Int? {
        return state.anchorPosition?.let { achorPosition ->
            val anchorPage = state.closestPageToPosition(achorPosition)
            if (anchorPage?.prevKey != null) {
                anchorPage.prevKey!! + 1
            } else {
                state.closestPageToPosition(achorPosition)?.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PointsMallRecord> {
        // The initial load has no key, so it starts at page 1.
        val page = params.key ?: 1

        // Cleared so the wait loop below waits for this request's callback rather than an earlier
        // one.
        loaded = false
        pageRequests = 1

        val dloud: LoadableValue<ConfigResponse2>
        if (firstLoad) {
            dloud = ApiService.getRecommendList(
                page, getPageSize()
            ) { onLoadResult(it) }
        } else {
            dloud = ApiService.getRecommendList(page, getPageSize()) { onLoadResult(it) }
        }

        // 等待请求回调，最多 120 秒
        var timeout = 120
        // Exits once the callback has run or after 120 one-second ticks. If it times out with no
        // value, the load returns an Error.
        while (timeout-- > 0 && !loaded) {
            delay(1000)
        }

        val data = dloud.getValue()
        val groups = data?.getEntries()

        return if (data != null && groups != null) {
            val pointsMallRecords = mutableListOf<PointsMallRecord>()

            groups.mapTo(pointsMallRecords) {
                // The same label-derived host is the base for every record on the page.
                val host = data.getLabel()

                PointsMallRecord(
                    it.getId(), it.getId(),
                    it.getTitle(),
                    SessionHelper.resolveOriginHost(host) + it.getPath(),
                    quantity = it.getQuantity(),
                    points = it.getPoints(),
                    expiredTime = it.getExpireTime(),
                    updateTime = it.getCreateTime()
                )
            }

            if (firstLoad) {
                tapCallback.onResult(pointsMallRecords.isNotEmpty())
                firstLoad = false
            }

            // Advances by the number of whole pages in this load. For example, a page size of 20
            // with loadSize 60 moves from page 1 to 4, and loadSize 30 moves to 2. The key is null
            // when the page is empty or the callback reported no more pages.
            val nextKey =
                    if (pointsMallRecords.isNotEmpty() && hasNextPages) page + params.loadSize / getPageSize() else null
            // Page 1 has no previous key, so prepending stops there.
            val prevKey = if (page != 1) page - 1 else null

            LoadResult.Page(pointsMallRecords, prevKey, nextKey)
        } else {
            // Missing data or entries become a load failure that Paging reports to the UI.
            LoadResult.Error(IllegalStateException())
        }
    }

    private fun onLoadResult(repoData: RBResponseBean<ConfigResponse2>) {
        // The elvis binds tighter than &&, so this is false on failure, on missing data, or when
        // isEnabled7 is false.
        this.hasNextPages = repoData.isSuccess && repoData.data?.isEnabled7() ?: false
        this.loaded = true
    }

    /**
     * Receives whether the first loaded page held any records.
     */
    interface TapCallback<T> {

        fun onResult(result: Boolean)
    }
}
