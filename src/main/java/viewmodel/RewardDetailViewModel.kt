package viewmodel

import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.net.SessionHelper
import event.MutableEvent
import item.SignRewardItem

/**
 * The rewards the user has received, from the sign-reward list.
 */
class RewardDetailViewModel : ViewModel() {

    /** Posted after each [load]: true once the list has answered, false when it failed. */
    val loading = MutableEvent<Boolean>()

    val rewards: MutableList<SignRewardItem> = mutableListOf()

    fun load() {
        ApiService.getSignRewardList { result ->
            val data = result.data
            if (result.isSuccess && data != null) {
                val host = SessionHelper.resolveOriginHost(data.host)
                val items = data.rewards.orEmpty().map {
                    SignRewardItem(it.name, host + (it.imagePath ?: ""), 0, it.expiryDays, it.points)
                }
                rewards.clear()
                rewards.addAll(items)
                loading.postValue(true)
            } else {
                loading.postValue(false)
            }
        }
    }
}
