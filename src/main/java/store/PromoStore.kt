package store

import app.data.json.Promo

/** Holds the user's feedback records as the last feedback-list load returned them. */
class PromoStore private constructor() {

    private var promos: MutableList<Promo?> = ArrayList()

    fun promos(): MutableList<Promo?> = promos

    fun set(list: List<Promo?>) {
        promos = ArrayList(list)
    }

    /** The store, reached as PromoStore.instance.get(). */
    object Holder {
        private val store = PromoStore()
        fun get(): PromoStore = store
    }

    companion object {
        val instance = Holder
    }
}
