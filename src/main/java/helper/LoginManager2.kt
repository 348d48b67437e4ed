package helper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import account.AccountManager

/**
 * What the wallet pages do after a purchase: tell whether the user is logged in, and run the
 * follow-up flow that re-syncs the session with the server so the new VIP state or balance is
 * read. The flow reports (mode, resultCode) to the completion callback the page sets; a page
 * closes on mode 2.
 */
class LoginManager2 private constructor() {
    private val main = Handler(Looper.getMainLooper())
    private var onCompleted: ((Int, Int) -> Unit)? = null

    /** Whether the account is fully logged in (not a guest session). */
    fun isLoggedIn(): Boolean = AccountManager.getInstance().isFullyLoggedIn()

    @get:JvmName("loggedIn")
    val isLoggedIn: Boolean get() = isLoggedIn()

    /**
     * Whether the app is under store review; no review state is known here, so the answer is
     * false.
     */
    fun fetchReviewInfo(activity: Activity, onResult: (Boolean) -> Unit) = onResult(false)

    fun observeReviewInfo(owner: LifecycleOwner, onResult: (Boolean) -> Unit) = onResult(false)

    /**
     * Re-syncs the session, then calls [onEnd] (where the page sets its completion callback) and
     * reports [mode] and [resultCode] to that callback, on the main thread.
     */
    fun launchFlow(activity: Activity, mode: Int, resultCode: Int, onEnd: () -> Unit) {
        AccountManager.getInstance().checkLogin {
            main.post {
                onEnd()
                if (!activity.isFinishing) onCompleted?.invoke(mode, resultCode)
            }
        }
    }

    fun login(activity: Activity, mode: Int, resultCode: Int, onEnd: () -> Unit) =
        launchFlow(activity, mode, resultCode, onEnd)

    fun setOnCompleted(callback: (Int, Int) -> Unit) {
        onCompleted = callback
    }

    fun setOnFlowResult(callback: (Int, Int) -> Unit) = setOnCompleted(callback)

    fun setResultCallback(callback: (Int, Int) -> Unit) = setOnCompleted(callback)

    companion object {
        private val instance = LoginManager2()

        @JvmStatic
        fun getInstance(): LoginManager2 = instance
    }
}
