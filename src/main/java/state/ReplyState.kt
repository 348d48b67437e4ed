package state

import app.data.json.Promo
import store.PromoStore

/** The feedback history as the last load left it in the [PromoStore]. */
class ReplyState private constructor() {

    fun getReplies(): List<Promo>? = PromoStore.instance.get().promos().filterNotNull()

    companion object {
        fun create(): ReplyState = ReplyState()
    }
}
