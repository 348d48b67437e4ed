package util

import android.view.View
import androidx.fragment.app.Fragment
import com.kl.services_login.newv.Login2Activity

/**
 * Shows and takes down the login-record overlay of the login page: while it is attached the
 * overlay is visible and the login layout under it takes no touches.
 */
object LoginFlowHelper {
    fun attach(activity: Login2Activity) {
        activity.loginRecordFragmentView.visibility = View.VISIBLE
        activity.clLoginLayout.setIsIntercept(true)
    }

    fun detach(activity: Login2Activity) {
        activity.loginRecordFragmentView.visibility = View.GONE
        activity.clLoginLayout.setIsIntercept(false)
    }

    /** Removes the overlay's fragment. */
    fun dismissLogin(activity: Login2Activity, fragment: Fragment) {
        if (fragment.isAdded) {
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        if (activity.loginRecordFragment === fragment) {
            activity.loginRecordFragment = null
        }
    }

    fun hideFragment(activity: Login2Activity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
    }

    fun showFragment(activity: Login2Activity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
    }
}
