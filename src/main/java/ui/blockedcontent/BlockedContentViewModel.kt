/*
 * Pages a user's blocked content list in filtered or training mode and unblocks single items.
 * loadNextPage requests page firstPage. On success it advances firstPage and posts the parsed
 * page, paired with its page number, to pages; on failure it posts the page number with a failed
 * response. unblockContent posts the request's success flag to loading. The selection holds a
 * position and item for the UI to read back, and reset returns to filtered mode at page 1.
 */
package ui.blockedcontent

import blockcontent.UserBlockContentDto
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.net.SessionHelper
import app.model.interaction.InteractionPage
import com.kl.bizlibrary.net.data.zbeans.RBResponseBean
import event.MutableEvent
import app.paging.PagedState.PagedStateData

class BlockedContentViewModel : ViewModel() {

    companion object {
        const val PAGE_SIZE = 20
        const val TYPE_FILTERED = 0
        const val TYPE_TRAINING = 1
    }

    /**
     * Each value pairs the requested page number with its result, so observers can tell a first
     * page from a later one.
     */
    val pages = MutableEvent<Pair<Int, RBResponseBean<PagedStateData<List<UserBlockContentDto>>>>>()

    /**
     * Carries the success flag of the last unblock request, not a progress state.
     */
    val loading = MutableEvent<Boolean>()
    private var mode = TYPE_FILTERED
    /**
     * Next page to request. It advances only on success, so a failed page is requested again on
     * the next call.
     */
    private var firstPage = 1
    var currentPage = 1
        private set
    var hasMore = false
        private set
    private var contentGroups: Map<String, List<UserBlockContentDto>> = mutableMapOf()

    private var selectedContent: UserBlockContentDto? = null
    /**
     * -1 means nothing has been selected.
     */
    private var selectedPosition = -1

    /**
     * Any value other than TYPE_TRAINING falls back to filtered; for example, 5 becomes
     * TYPE_FILTERED.
     */
    fun setMode(mode: Int) {
        this.mode = when (mode) {
            TYPE_TRAINING -> TYPE_TRAINING
            else -> TYPE_FILTERED
        }
    }

    fun loadNextPage() {
        // Records the page being requested so the callback can label its result with it.
        currentPage = firstPage
        ApiService.getInteractionList(mode, currentPage, PAGE_SIZE) {
            if (it.isSuccess) {
                firstPage += 1
                pages.postValue(currentPage to RBResponseBean(true, parseResponseData(it.data), null))
            } else {
                pages.postValue(currentPage to RBResponseBean(false, null, null))
            }
        }
    }

    fun unblockContent(contentId: String) {
        ApiService.operateContent(contentId, mode, 0) {
            loading.postValue(it.isSuccess)
        }
    }

    fun reset() {
        mode = TYPE_FILTERED
        firstPage = 1
        currentPage = 1
        contentGroups = mutableMapOf()
    }

    fun select(position: Int, userBlockContentDto: UserBlockContentDto?) {
        selectedContent = userBlockContentDto
        selectedPosition = position
    }

    fun getSelection() = selectedPosition to selectedContent

    private fun parseResponseData(data: InteractionPage?): PagedStateData<List<UserBlockContentDto>> {
        val groups = mutableListOf<UserBlockContentDto>()
        if (data != null) {
            val host = SessionHelper.resolveOriginHost(data.host)
            // Updated only when data is present. Otherwise the previous value is returned with an
            // empty list.
            hasMore = data.hasMore

            for (it in data.items) {
                // Takes the text before the first space of the trimmed time. A value with no space
                // is kept whole, and a blank value gives an empty string.
                val createDate = it.getCreateTime().trim().split(" ")[0]
                groups.add(
                    UserBlockContentDto(
                        createDate, 2, it.getExpireTime(),
                        it.getType(), it.getContentId(), it.getTitle(), it.getWidth(), it.getCreateTime(),
                        it.getConfig().getFileURL(host), it.getHeight()
                    )
                )
            }
        }

        return PagedStateData(hasMore, groups)
    }
}
