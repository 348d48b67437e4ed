package loginrecord

import app.App
import app.model.user.LoginInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import records.AccountInfo

/**
 * The logins made on this device, newest first, kept in the app's settings. A login with an account
 * that is already kept replaces it.
 */
class LoginRecordManager private constructor() {

    fun saveRecord(
        app: App,
        type: Int,
        userId: String,
        googleInfo: LoginInfo.GoogleInfo?,
        facebookInfo: LoginInfo.FacebookInfo?,
    ) {
        val record = AccountInfo().apply {
            this.type = type
            this.userId = userId
            this.googleInfo = googleInfo
            this.facebookInfo = facebookInfo
        }
        val records = load(app)
        records.removeAll { sameAccount(it, record) }
        records.add(0, record)
        app.keyValueStore.putString(KEY, gson.toJson(records))
    }

    /** True once a Google or Facebook login has been kept. */
    fun hasThirdLogin(app: App): Boolean = getThirdLogins(app).isNotEmpty()

    /** The kept Google and Facebook logins, newest first. */
    fun getThirdLogins(app: App): List<AccountInfo> =
        load(app).filter { it.googleInfo != null || it.facebookInfo != null }

    private fun sameAccount(a: AccountInfo, b: AccountInfo): Boolean =
        (a.googleInfo != null && a.googleInfo?.id == b.googleInfo?.id) ||
            (a.facebookInfo != null && a.facebookInfo?.id == b.facebookInfo?.id) ||
            (a.googleInfo == null && a.facebookInfo == null && b.googleInfo == null && b.facebookInfo == null &&
                a.userId == b.userId)

    private fun load(app: App): MutableList<AccountInfo> {
        val json = app.keyValueStore.getString(KEY, null) ?: return ArrayList()
        return try {
            gson.fromJson<MutableList<AccountInfo>>(json, object : TypeToken<MutableList<AccountInfo>>() {}.type)
                ?: ArrayList()
        } catch (e: RuntimeException) {
            ArrayList()
        }
    }

    companion object {
        private val KEY = LoginRecordManager::class.java.name
        private val gson = Gson()
        private val instance = LoginRecordManager()

        fun getInstance(): LoginRecordManager = instance
    }
}
