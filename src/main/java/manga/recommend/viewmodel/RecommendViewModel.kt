/*
 * Fetches paged message detail lists through ApiService, turns each entry into list items and
 * posts the results as events, with first pages and later pages on separate events. loadPage
 * starts a request whose callback remembers which kind of page it asked for. The callback maps the
 * entries, appends one footer item and posts a success flag together with hasMore and the items.
 * Every item carries onContentPicked, which posts the pick and sets a pending flag that
 * consumeReportFlag reports and clears once.
 */
package manga.recommend.viewmodel

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.api.ApiService
import bean.MangaContentItem as MangaContentRVItemInfo
import app.data.json.ContentEntry
import event.MutableEvent
import app.model.message.MessageDetailPage as RecommendPage
import app.result.ApiResult
import app.net.SessionHelper
import app.paging.PagedState.PagedStateData
import app.strings.AppBootstrap

/**
 * ViewModel for the recommend page.
 * Holds recommendation data and supports pagination and item picks.
 */
class RecommendViewModel : ViewModel() {

    private val firstPageSource = MutableEvent<Pair<Boolean, PagedStateData<List<MangaContentRVItemInfo>>>>()

    /**
     * Observers get the same private event object, so every post reaches them.
     */
    val firstPageResult: MutableEvent<Pair<Boolean, PagedStateData<List<MangaContentRVItemInfo>>>>
        get() = firstPageSource

    private val nextPageSource = MutableEvent<Pair<Boolean, PagedStateData<List<MangaContentRVItemInfo>>>>()

    val nextPageResult: MutableEvent<Pair<Boolean, PagedStateData<List<MangaContentRVItemInfo>>>>
        get() = nextPageSource

    private val pickSource = MutableEvent<Pair<Int, MangaContentRVItemInfo>>()

    val pickResult: MutableEvent<Pair<Int, MangaContentRVItemInfo>>
        get() = pickSource

    /**
     * Only loadPage writes this. Each callback captures its own copy, so a later request does not
     * change where an earlier result is posted.
     */
    private var nextPage = false
    /**
     * Each pick sets this to true, and only consumeReportFlag clears it.
     */
    private var pendingReport = false
    private var pickedItem: MangaContentRVItemInfo? = null

    /**
     * Returns true only on the first call after a pick, and that call also logs contentId. Later
     * calls return false until the next pick.
     */
    fun consumeReportFlag(context: FragmentActivity, contentId: String): Boolean {
        val pending = pendingReport
        if (pending) {
            reportContent(context, contentId)
            pendingReport = false
        }
        return pending
    }

    /**
     * Missing text fields become empty strings and missing info gives a size of 0 to 0. For
     * example, an entry with null info yields baseUrl "" and size 0 to 0. Every item gets itemType
     * 1 and the same pick callback.
     */
    private fun mapToItems(host: String, dataList: List<ContentEntry>, refent: Function2<Int, MangaContentRVItemInfo, Unit>): MutableList<MangaContentRVItemInfo> = dataList.map { entry ->
        MangaContentRVItemInfo(
            title = entry.title.orEmpty(),
            cover = entry.cover.orEmpty(),
            host = host,
            baseUrl = entry.info?.url.orEmpty(),
            tag = entry.author.orEmpty(),
            href = entry.id.toString(),
            size = (entry.info?.width ?: 0) to (entry.info?.height ?: 0),
            pinned = entry.isNew,
            index = entry.index,
            onItemPicked = refent,
            itemType = 1
        )
    }.toMutableList()

    private fun onContentPicked(index: Int, data: MangaContentRVItemInfo) {
        pickedItem = data
        // The flag is set before the event is posted, so an observer reacting to the pick finds it
        // already true.
        pendingReport = true
        pickSource.postValue(index to data)
    }

    private fun reportContent(activity: Context, content: String) {
        // Logs only non-empty content that differs from localized string 30480. The content is
        // stored in the bundle under the localized key 30357.
        if (!TextUtils.isEmpty(content) && !TextUtils.equals(AppBootstrap.getLocalizedString(30480), content)) {
            val bundle = Bundle().apply { putString(AppBootstrap.getLocalizedString(30357), content) }
            Analytics.logEvent(activity, AppBootstrap.getLocalizedString(30223), bundle)
        }
    }

    fun loadPage(id: Long, pageIndex: Int, pageSize: Int) {
        // A page index above 1 routes the result to nextPageResult. Page 1, or anything lower,
        // goes to firstPageResult, and the callback keeps this flag from when the request starts.
        nextPage = pageIndex > 1
        ApiService.getMessageDetailList(id, pageIndex, pageSize, ContentResultCallback(nextPage))
    }

    private inner class ContentResultCallback(private val isNextPage: Boolean) : (ApiResult<RecommendPage>) -> Unit {
        override fun invoke(result: ApiResult<RecommendPage>) {
            val data = result.data
            // A success with null data counts as invalid. In that case items stays empty and no
            // footer is added.
            val isValid = result.isSuccess && data != null
            val hasNext = data?.hasMore ?: false

            var items: MutableList<MangaContentRVItemInfo> = mutableListOf()
            // The host is resolved even when the request fails, from an empty string in that case.
            val host = SessionHelper.resolveOriginHost(data?.host.orEmpty())

            if (isValid) {
                items = mapToItems(host, data!!.entries, ::onContentPicked)
                // Footer item: type 2 while more pages remain, type 3 at the end
                val footerItem = if (hasNext) {
                    MangaContentRVItemInfo("", "", "", "", "", "", 0 to 0, false, 0, ::onContentPicked, 2)
                } else {
                    MangaContentRVItemInfo("", "", "", "", "", "", 0 to 0, false, 0, ::onContentPicked, 3)
                }
                items.add(footerItem)
            }

            // Posted on whichever event the flag chose when the request started.
            val event = Pair(isValid, PagedStateData(hasNext, items))
            if (isNextPage) {
                nextPageSource.postValue(event)
            } else {
                firstPageSource.postValue(event)
            }
        }
    }
}
