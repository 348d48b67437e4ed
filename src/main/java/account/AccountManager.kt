/*
 * Keeps the app's login state and the referral and link codes that are sent with sign-in, as one
 * shared instance that is handed to AppRegistry. checkLogin, syncAccount and registerAccount each
 * call ApiService and, in the callback, set the in-memory loggedIn flag from the result before
 * passing the result on. Tokens and a preference flag are read from the KeyValueStore given to
 * setPrefs, so setPrefs must run before the token getters. logout clears AppRegistry, writes the
 * flag and reports success at once, with no network call.
 */
package account

import android.content.Context
import android.text.TextUtils
import app.account.AccountRepository
import app.api.ApiService
import app.log.AppLogger
import app.model.user.BoundAccount
import app.model.user.LoginInfo
import app.result.ApiResult
import app.strings.AppBootstrap
import lifecycle.AppRegistry
import lifecycle.ModuleInitializer
import storage.KeyValueStore

class AccountManager : ModuleInitializer {
    companion object {
        /**
         * Every call passes the same shared instance to AppRegistry.register before returning it.
         */
        fun getInstance(): AccountManager {
            AppRegistry.instance.register(instance)
            return instance
        }

        private val instance = AccountManager()
    }

    private var prefs: KeyValueStore? = null
    /**
     * Held in memory only: init and logout set it to false, and the three login callbacks set it
     * from their results.
     */
    private var loggedIn = false

    var inviteCode: String? = null

    var talentCode: String? = null
    var oneLinkCode: String? = null
    var oneLinkInfo: String? = null

    val signInRequest: LoginInfo = LoginInfo()

    fun setPrefs(sp: KeyValueStore) {
        this.prefs = sp
    }

    override fun init(context: Context) {
        loggedIn = false
    }

    override val priority: Int
        get() = 1

    fun linkSocialAccounts(facebookId: String, googleId: String, onResult: (ApiResult<BoundAccount>) -> Unit) {
        ApiService.queryBoundAccount(facebookId, googleId) { onResult(it) }
    }

    fun checkLogin(onResult: (ApiResult<Boolean>) -> Unit) {
        ApiService.syncDeviceInfo { result ->
            loggedIn = true
            // loggedIn is set to true first and is reset only when the error is null or has code
            // 0, so a failure with code 5, say, still leaves it true.
            if (!result.isSuccess) {
                val s = result.error
                if (s == null) {
                    loggedIn = false
                } else if (s.code == 0) {
                    loggedIn = false
                }
            }
            onResult(result)
        }
    }

    /** Start-up's automatic login with the saved tokens (the splash's fast login): [checkLogin]. */
    fun loadSysAccount(onResult: (ApiResult<Boolean>) -> Unit) = checkLogin(onResult)

    fun syncAccount(onResult: (ApiResult<Boolean>) -> Unit) {
        // Writes the current codes into the shared signInRequest before each submit, so the
        // request carries whatever these fields hold at that moment.
        signInRequest.talentCode = talentCode
        signInRequest.oneLinkCode = oneLinkCode
        signInRequest.oneLinkInfo = oneLinkInfo
        ApiService.submitLogin(
            inviteCode,
            signInRequest
        ) { it: ApiResult<Boolean> ->
            loggedIn = true
            if (!it.isSuccess) {
                val s = it.error
                if (s == null) {
                    loggedIn = false
                } else if (s.code == 0) {
                    loggedIn = false
                }
            } else {
                // The preference flag is cleared only on success; a failed login leaves it as it
                // was.
                prefs?.putBoolean(app.strings.AppBootstrap.getLocalizedString(30104), false)
            }
            onResult(it)
        }
    }

    fun logout(onResult: (ApiResult<Boolean>) -> Unit) {
        loggedIn = false
        // The registry is cleared before the flag is written, and any exception from the write is
        // printed and swallowed, so the callback below always runs.
        AppRegistry.instance.clear()
        try {
            prefs?.putBoolean(app.strings.AppBootstrap.getLocalizedString(30104), true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onResult(ApiResult(true, true, null))
    }

    fun registerAccount(onResult: (ApiResult<Boolean>) -> Unit) {
        // Guest registration sends the codes as separate arguments and does not use signInRequest.
        ApiService.submitGuestLogin(
            inviteCode,
            talentCode,
            oneLinkCode,
            oneLinkInfo
        ) { it: ApiResult<Boolean> ->
            loggedIn = true
            if (!it.isSuccess) {
                val s = it.error
                if (s == null) {
                    loggedIn = false
                } else if (s.code == 0) {
                    loggedIn = false
                }
            } else {
                prefs?.putBoolean(app.strings.AppBootstrap.getLocalizedString(30104), false)
            }
            onResult(it)
        }
    }

    fun getAccessToken(): String? {
        // checkNotNull throws IllegalStateException if setPrefs was never called; a missing key
        // returns an empty string.
        return checkNotNull(prefs).getString(
            app.strings.AppBootstrap.getLocalizedString(30062),
            ""
        )
    }

    fun getRefreshToken(): String? {
        return checkNotNull(prefs).getString(
            app.strings.AppBootstrap.getLocalizedString(30061),
            ""
        )
    }

    /**
     * Returns 0L when no expiry is stored.
     */
    fun getTokenExpiry(): Long {
        return checkNotNull(prefs).getLong(
            app.strings.AppBootstrap.getLocalizedString(30063),
            0L
        )
    }

    /**
     * 是否已创建用户资料
     */
    fun hasUserProfile(): Boolean {
        val record = AccountRepository.instance.getServerData()
        // A null server record gives false; otherwise one non-empty field, nickname or avatar URL,
        // is enough.
        return record != null && (!TextUtils.isEmpty(record.getNickname()) || !TextUtils.isEmpty(record.getAvatarUrl()))
    }

    fun isFullyLoggedIn(): Boolean {
        // Needs all three: the in-memory flag, plus non-empty secondary and access tokens from
        // AccountRepository.
        return loggedIn && !TextUtils.isEmpty(AccountRepository.instance.getSecondaryToken()) && !TextUtils.isEmpty(
            AccountRepository.instance.getAccessToken()
        )
    }

    fun isPhoneValid(): Boolean {
        val length: Int
        // A null token becomes "" and so has length 0; any exception while reading it is logged
        // and yields false.
        try {
            val token = AccountRepository.instance.getAccessToken()
            val trim = token?.trim() ?: ""
            length = trim.length
        } catch (e: Exception) {
            AppLogger.error(e)
            return false
        }
        // the trimmed token must be exactly 8 characters long
        return length == 8 && !TextUtils.isEmpty(AccountRepository.instance.getSecondaryToken()) && !TextUtils.isEmpty(
            AccountRepository.instance.getAccessToken()
        )
    }

    // flag set on logout and cleared after a successful login or registration
    fun isVerified(): Boolean {
        // Gives false both when prefs is null and when the key is missing.
        return if ((prefs != null)) prefs!!.getBoolean(
            app.strings.AppBootstrap.getLocalizedString(30104),
            false
        ) else false
    }

    fun isLoggedOut(): Boolean {
        // True when there is no server record, or when both nickname and avatar URL are empty.
        return !hasUserProfile()
    }

    /**
     * 绑定第三方账号
     */
    fun bindAccount(
        type: Int,
        backendTokenId: String,
        googleId: String?,
        facebookId: String?,
        onResult: (ApiResult<Boolean>) -> Unit
    ) {
        // Only the two ids and the callback reach the API, googleId first; type and backendTokenId
        // are not passed on.
        ApiService.checkSocialBinding(googleId, facebookId, onResult)
    }
}
