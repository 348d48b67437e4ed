package repository

import app.api.ApiService
import store.PromoStore

/**
 * The user's feedback records: loads them into the [PromoStore] and says whether a reply is
 * waiting unread (a record that got a reply the user has not opened yet).
 */
class FeedbackRepository private constructor() {

    /** Loads the records; [onResult] gets whether the load worked. */
    fun load(onResult: (Boolean) -> Unit) {
        ApiService.getFeedbackList { result ->
            if (result.isSuccess) PromoStore.instance.get().set(result.data ?: emptyList())
            onResult(result.isSuccess)
        }
    }

    fun hasRecord(): Boolean =
        PromoStore.instance.get().promos().any { it != null && it.isActive && it.details?.visible == false }

    companion object {
        private val shared = FeedbackRepository()

        fun getShared(): FeedbackRepository = shared
    }
}
