package auth

import android.app.Activity

/** The phone/country verification module, reached through the ServiceLocator. */
interface AuthService {
    /** Opens the verification page; [forResult] makes it answer the caller. */
    fun open(activity: Activity, forResult: Boolean)

    /** Opens the country list; the chosen country comes back to [activity] as a new intent. */
    fun sendCode(activity: Activity, code: String, type: Int)

    fun openLogin(activity: Activity, clearTop: Boolean)
}
