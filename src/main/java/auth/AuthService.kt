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
}
