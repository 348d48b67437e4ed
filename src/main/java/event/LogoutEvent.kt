package event

import android.app.Activity
import app.service.AppModule

/**
 * The logout service kept in the ServiceLocator: logs the current account out so another can log
 * in; the result comes back under the request code.
 */
interface LogoutEvent : AppModule {
    fun startLogout(activity: Activity, requestCode: Int)
}
