package app.reward

import androidx.lifecycle.ViewModel
import app.service.ServiceLocator
import event.MutableEvent
import loginapi.PermissionRoute
import app.reward.model.RewardItem
import app.reward.repository.RewardRepository

/**
 * Reward screen VM.
 * Manages reward options list and selection state.
 */
class RewardViewModel : ViewModel() {
    // Storage for available pages
    private var pages = mutableListOf<RewardItem>()

    // Selection state: (position, item)
    private var selected: Pair<Int, RewardItem>? = null

    private val repository = RewardRepository()

    private val rewardResult = MutableEvent<Int>()
    val rewardResultLive = rewardResult

    private val pageCount = MutableEvent<Int>()
    val pageCountLive = pageCount

    private val loadingState = MutableEvent<Boolean>()
    val loadingStateLive = loadingState

    /** Mark item as selected */
    fun selectItem(tapPosition: Int, data: RewardItem) {
        // Position and item are stored as one pair, so they are always set or cleared together.
        selected = tapPosition to data
    }

    /** Clear current selection */
    fun clearSelection() {
        selected = null
    }

    /** Returns selected position or 0 */
    fun getSelectedPosition(): Int = selected?.first ?: 0

    /** Returns selected item or null */
    fun getSelectedItem(): RewardItem? = selected?.second

    /** Checks if the current selection is of type 2 */
    fun isSelectedVideo(): Boolean {
        val current = getSelectedItem()
        // With no selection this returns false. Only items whose type is exactly 2 count.
        return current != null && current.type == 2
    }

    /** Returns the loaded reward options */
    fun getPages(): List<RewardItem> = pages

    /** Negation of [PermissionRoute.hasAdFree] for the current user */
    fun isAdFree(): Boolean {
        return !ServiceLocator.registry.get<PermissionRoute>().hasAdFree()
    }

    /** True when the item at [tapPosition] has a count of at most 1 */
    fun canSelectSingle(tapPosition: Int): Boolean {
        // Throws if tapPosition is outside the loaded pages, for example before requestReward has
        // succeeded.
        val item = pages[tapPosition]
        return item.count <= 1
    }

    /** Loads available reward options */
    fun requestReward() {
        repository.fetchRewardResult { response ->
            if (response.code == 0) {
                // Items are appended, not replaced, so each successful call adds to the pages
                // already loaded.
                pages.addAll(response.items)
            }
            // The code is posted on failure too. Observers must check for 0 themselves.
            rewardResult.postValue(response.code)
        }
    }

    /** Requests details for the selected item and posts the result code */
    fun loadSelectedDetail() {
        // With no selection, no request is made and nothing is posted.
        val item = getSelectedItem() ?: return
        val id = item.id
        repository.fetchDetail(id) { response ->
            if (response.isSuccess) {
                pageCount.postValue(1)
            } else {
                val code = response.error?.code ?: 0
                // Posts 1 on success, otherwise the error code. An error without a code posts 0.
                pageCount.postValue(code)
            }
        }
    }

    /** Requests the ad status and posts it */
    fun requestAd() {
        repository.fetchAdStatus { info ->
            loadingState.postValue(info)
        }
    }

    companion object
}
