package analytics

import android.content.Context
import app.account.AccountRepository

/**
 * The app's own event tracking. What it records stays on the device; nothing is sent anywhere.
 */
class Analytics {
    companion object {
        /** The user that events are recorded for, taken from the account after each login result. */
        @Volatile
        var userId: String? = null
            private set

        @JvmStatic
        fun updateUser(context: Context) {
            userId = AccountRepository.instance.getUserId()
        }
    }
}
