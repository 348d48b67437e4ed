package route

import android.app.Activity

/** Sends a user without a session to the login page (implemented by LoginNavigatorImpl). */
interface ChallengeRoute {
    fun openLoginActivityWithCode(activity: Activity, code: Int)
}
