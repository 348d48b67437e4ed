package app.login2

import account.AccountManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountRepository

/** The start screen's account state: whether a session exists and where the user goes next. */
class UserViewModel : ViewModel() {
    /** true: the start-up login left a full session; false: the user has to log in. */
    val sessionEvent = MutableLiveData<Boolean>()
    /** The signed-in user's profile is to be brought up to date. */
    val profileEvent = MutableLiveData<Boolean>()
    /** The saved account is to be checked with the server (see [startLinking]). */
    val linkEvent = MutableLiveData<Boolean>()
    /** The saved account holds a session: the user goes home. */
    val homeEvent = MutableLiveData<Boolean>()

    private var linking = false

    fun checkSession() {
        sessionEvent.postValue(AccountManager.getInstance().isFullyLoggedIn())
    }

    fun refreshUser() {
        profileEvent.postValue(true)
    }

    /** Starts checking the saved account; the splash stays open until [loadUser] answers. */
    fun startLinking() {
        linking = true
        linkEvent.postValue(true)
    }

    /** Hands the account's profile record to the screens that show it; with none loaded, nothing. */
    fun loadProfile(context: Context) {
        AccountRepository.instance.getServerData()?.let { AccountRepository.instance.getServerDataLiveData().postValue(it) }
    }

    /**
     * Checks the saved account's session with the server and hands its profile on. While linking,
     * a full session goes home and anything else to the login.
     */
    fun loadUser(context: Context) {
        loadProfile(context)
        AccountManager.getInstance().checkLogin {
            if (!linking) return@checkLogin
            linking = false
            if (AccountManager.getInstance().isFullyLoggedIn()) homeEvent.postValue(true) else sessionEvent.postValue(false)
        }
    }
}
