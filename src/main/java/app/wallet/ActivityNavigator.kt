package app.wallet

import android.app.Activity

/**
 * The route to the points mall, kept in the ServiceLocator; the task centre's mall entry opens it.
 */
interface ActivityNavigator {
    fun openMall(activity: Activity)
}
