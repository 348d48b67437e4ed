package auth

import android.app.Activity
import app.service.AppModule

/**
 * The login service kept in the ServiceLocator: starts the login screen for a result, or the
 * binding of a social account.
 */
interface AuthService : AppModule {
    /** Opens the login screen; its result comes back under [requestCode]. */
    fun startLogin(activity: Activity, requestCode: Int)

    fun startLoginForResult(activity: Activity, requestCode: Int) = startLogin(activity, requestCode)

    fun launch(activity: Activity, requestCode: Int) = startLogin(activity, requestCode)

    /** Opens the binding of a social account to the current one. */
    fun bind(activity: Activity, requestCode: Int)

    /** Opens the verification page; [forResult] makes it answer the caller. */
    fun open(activity: Activity, forResult: Boolean)

    /** Opens the country list; the chosen country comes back to [activity] as a new intent. */
    fun sendCode(activity: Activity, code: String, type: Int)

    fun openLogin(activity: Activity, clearTop: Boolean)
}
