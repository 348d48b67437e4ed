package app.account

import android.content.Context
import app.data.json.TokenRecord
import app.log.AppLogger
import app.strings.AppBootstrap
import format.TimeFormatter
import app.result.ErrorInfo
import com.appsflyer.AppsFlyerLib
import event.MutableEvent
import app.App
import lifecycle.AppRegistry
import lifecycle.ContextModule
import lifecycle.ModuleInitializer
import clock.ServerClock
import analytics.Analytics

class AccountRepository : ContextModule, ModuleInitializer {

    val mutableServerData = MutableEvent<TokenRecord>()
    @JvmField
    val serverData: MutableEvent<TokenRecord> = mutableServerData
    val accountState = UserSession()
    val messageHistory = ServerMessageStore()

    override val priority: Int
        get() = 2

    companion object {

        @JvmField
        val instance = AccountRepository()

        @JvmStatic
        fun getInstance(): AccountRepository = instance

        @JvmStatic
        fun getRepository(): AccountRepository = instance

        val appProvider: AccountRepository get() = instance
    }

    override fun reset(context: Context) {
        accountState.reset(context)
        messageHistory.reset(context)
    }

    override fun load(context: Context) {
        accountState.load(context)
        messageHistory.load(context)
    }

    fun getAppProvider(): App {
        return AppRegistry.instance.getApp()
    }

    fun getServerDataLiveData(): MutableEvent<TokenRecord> {
        return this.serverData
    }

    fun getServerData(): TokenRecord? {
        return accountState.serverData
    }

    fun getServerTime(): Long {
        return ServerClock.instance.time
    }

    fun getUserId(): String? {
        return accountState.userId
    }

    @get:JvmName("userIdValue")
    val userId: String? get() = getUserId()

    fun failureBean(): ErrorInfo? {
        return accountState.failureBean
    }

    fun getSecondaryToken(): String? {
        return accountState.secondaryToken
    }

    fun getAccessToken(): String? {
        return accountState.accessToken
    }

    @get:JvmName("accessTokenValue")
    val accessToken: String? get() = getAccessToken()

    fun getDigitCodes(): List<Int> {
        return accountState.digitCodes
    }

    fun getCountdownText(): String {
        val time = getServerData()?.expireTime ?: 0L
        return TimeFormatter.format(AppBootstrap.getLocalizedString(30682), time)
    }

    fun isVipEnable(): Boolean {
        return accountState.vipEnable
    }

    fun isGardaRixEnable(): Boolean {
        return accountState.gardaRixEnable
    }

    fun isVipValid(): Boolean {
        val tempData = getServerData()

        val expireTime = tempData?.expireTime ?: 0L

        if (expireTime > getServerTime() && tempData?.vipLevel == 2) {
            return true
        }

        return false
    }

    fun applyResult(result: Boolean, serverData: TokenRecord?, failureBean: ErrorInfo?) {
        messageHistory.recordFailure(getAppProvider(), result, serverData, failureBean)
        this.accountState.updateFromServer(getAppProvider(), result, serverData, failureBean)
        this.mutableServerData.postValue(getServerData())
    }

    fun applyResultAndSync(result: Boolean, serverData: TokenRecord?, failureBean: ErrorInfo?) {
        messageHistory.recordFailure(getAppProvider(), result, serverData, failureBean)
        this.accountState.updateFromServer(getAppProvider(), result, serverData, failureBean)

        try {
            AppsFlyerLib.getInstance().setCustomerUserId(getAccessToken())
        } catch (e: Exception) {
            AppLogger.instance.error(e)
        }
        try {
            Analytics.updateUser(getAppProvider())
        } catch (e: Exception) {
            AppLogger.instance.error(e)
        }
    }

    fun setGardaRixEnable(enabled: Boolean) {
        this.accountState.setGardaRixEnable(enabled)
    }
}
