package analytics

import android.content.Context
import app.account.AccountRepository

/**
 * The app's own event tracking. What it records stays on the device; nothing is sent anywhere.
 * Callers name their events under many methods; each records the event's name and its values.
 */
class Analytics {

    /** One recorded event: its name and the values the caller gave with it. */
    class Event(val name: String?, val values: List<Any?>, val userId: String?, val time: Long)

    /** Records a value that a request reports about itself. */
    fun track(value: Any?) = add("track", listOf(value))

    fun record(value: Any?) = add("record", listOf(value))

    fun save(value: Any?) = add("save", listOf(value))

    fun instance(): Analytics = this

    /** The present moment of the server clock, against which time-limited unlocks are compared. */
    fun getTimeOffset(): Long = AccountRepository.instance.getServerTime()

    companion object {
        private const val KEPT = 200
        private val events = ArrayDeque<Event>()

        @JvmField
        val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance

        val tracker: Analytics get() = instance

        /** The user that events are recorded for, taken from the account after each login result. */
        @Volatile
        var userId: String? = null
            private set

        @JvmStatic
        fun updateUser(context: Context) {
            userId = AccountRepository.instance.getUserId()
        }

        /** The events recorded so far, oldest first; only the last [KEPT] are kept. */
        @JvmStatic
        fun recorded(): List<Event> = synchronized(events) { events.toList() }

        private fun add(name: String?, values: List<Any?>) {
            synchronized(events) {
                events.addLast(Event(name, values, userId, System.currentTimeMillis()))
                while (events.size > KEPT) events.removeFirst()
            }
        }

        @JvmStatic fun log(context: Context?, name: String?, vararg values: Any?) = add(name, values.toList())
        @JvmStatic fun logEvent(context: Context?, name: String?, vararg values: Any?) = add(name, values.toList())
        @JvmStatic fun logEventNoParams(context: Context?, name: String?) = add(name, emptyList())
        @JvmStatic fun navigate(context: Context?, name: String?) = add(name, emptyList())
        @JvmStatic fun openPage(context: Context?, name: String?) = add(name, emptyList())
        @JvmStatic fun report(context: Context?, vararg values: Any?) = add("report", values.toList())
        @JvmStatic fun track(context: Context?, vararg values: Any?) = add("track", values.toList())
        @JvmStatic fun trackOpen(context: Context?, vararg values: Any?) = add("open", values.toList())
        @JvmStatic fun trackLaunch(context: Context?, vararg values: Any?) = add("launch", values.toList())
        @JvmStatic fun trackPageView(context: Context?, vararg values: Any?) = add("pageView", values.toList())
        @JvmStatic fun trackShow(context: Context?, vararg values: Any?) = add("show", values.toList())
        @JvmStatic fun trackSkip(context: Context?, vararg values: Any?) = add("skip", values.toList())
        @JvmStatic fun trackReturn(context: Context?, vararg values: Any?) = add("return", values.toList())
        @JvmStatic fun trackPurchase(context: Context?, vararg values: Any?) = add("purchase", values.toList())
        @JvmStatic fun trackCurrencyPurchase(context: Context?, vararg values: Any?) = add("currencyPurchase", values.toList())
        @JvmStatic fun trackInapp(context: Context?, vararg values: Any?) = add("inapp", values.toList())
        @JvmStatic fun trackSubscription(context: Context?, vararg values: Any?) = add("subscription", values.toList())
        @JvmStatic fun logPurchaseStart(context: Context?, vararg values: Any?) = add("purchaseStart", values.toList())
        @JvmStatic fun logPurchaseLaunched(context: Context?, vararg values: Any?) = add("purchaseLaunched", values.toList())
        @JvmStatic fun logPurchaseFailure(context: Context?, vararg values: Any?) = add("purchaseFailure", values.toList())
        @JvmStatic fun logSetupSuccess(context: Context?, vararg values: Any?) = add("setupSuccess", values.toList())
        @JvmStatic fun logSetupFailure(context: Context?, vararg values: Any?) = add("setupFailure", values.toList())
        @JvmStatic fun logBookEvent(context: Context?, vararg values: Any?) = add("book", values.toList())
        @JvmStatic fun logEpisodeEvent(context: Context?, vararg values: Any?) = add("episode", values.toList())
    }
}
