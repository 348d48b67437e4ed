package app.account

import android.content.Context
import android.text.TextUtils
import app.ad.id.InviteManager
import app.data.json.TokenRecord
import app.net.SessionHelper
import app.strings.AppBootstrap
import app.result.ErrorInfo
import com.appsflyer.AppsFlyerLib
import res.DigitCodes
import app.App
import lifecycle.ContextModule
import lifecycle.ModuleInitializer
import identity.UserIdentity
import java.util.Locale

class UserSession : ContextModule, ModuleInitializer {

    /**
     * 用户信息
     */
    var serverData: TokenRecord? = null
    var failureBean: ErrorInfo? = null

    @JvmField
    var gardaRixEnable = false
    var vipChecked = false

    /**
     * token
     */
    var userId: String? = ""
    var accessToken: String? = ""
    var secondaryToken: String? = ""

    var previousEnable = true
    var vipEnable = true
    var defaultLevel = 999

    var digitCodes: MutableList<Int> = mutableListOf()

    override val priority: Int
        get() = 1

    override fun reset(context: Context) {
        this.accessToken = ""
        this.secondaryToken = ""
        this.userId = ""
        this.vipEnable = true

        this.failureBean = null
        this.serverData = null

        val app = context.applicationContext as App
        app.keyValueStore.putString(AppBootstrap.getLocalizedString(30038), "")
        app.keyValueStore.putString(AppBootstrap.getLocalizedString(30039), "")
        app.keyValueStore.putString(AppBootstrap.getLocalizedString(30722), "")
    }

    override fun load(context: Context) {
        val app = context.applicationContext as App
        this.accessToken = app.keyValueStore.getString(AppBootstrap.getLocalizedString(30038), "")
        this.secondaryToken = app.keyValueStore.getString(AppBootstrap.getLocalizedString(30039), "")
        this.userId = app.keyValueStore.getString(AppBootstrap.getLocalizedString(30722), "")
        syncAppsFlyerUserId()
    }

    fun updateFromServer(context: Context, result: Boolean, serverData: TokenRecord?, failureBean: ErrorInfo?) {
        if (result && serverData != null) {
            val app = context.applicationContext as App

            val key1 = AppBootstrap.getLocalizedString(30038)
            val key2 = AppBootstrap.getLocalizedString(30039)
            val key3 = AppBootstrap.getLocalizedString(30722)

            this.accessToken = serverData.accessToken ?: app.keyValueStore.getString(key1, "")
            this.secondaryToken = serverData.token ?: app.keyValueStore.getString(key2, "")
            this.userId = this.accessToken

            previousEnable = vipEnable
            vipEnable = serverData.vipFlag == 1
            this.serverData = serverData
            app.keyValueStore.putString(key1, checkNotNull(this.accessToken))
            app.keyValueStore.putString(key2, checkNotNull(this.secondaryToken))
            app.keyValueStore.putString(key3, checkNotNull(this.userId))

            UserIdentity.update(accessToken, true)
            SessionHelper.instance.setAuthorization(secondaryToken!!)
            InviteManager.instance.setVipEnable(vipEnable)

            val tag0 = serverData.flag
            val tag1 = vipEnable
            if (tag0 != null || tag1 || vipChecked || previousEnable == tag1 || gardaRixEnable) {
                if (tag0 != null && !tag1) {
                    gardaRixEnable = tag0?.isEnabled ?: true
                    vipChecked = true
                }
            } else {
                gardaRixEnable = true
                vipChecked = true
            }

            try {
                val charArray = accessToken!!.lowercase(Locale.ROOT).toCharArray()
                digitCodes = mutableListOf()
                for (c in charArray) {
                    val o =
                        when (c) {
                            '0' -> DigitCodes.digit0
                            '1' -> DigitCodes.digit1
                            '2' -> DigitCodes.digit2
                            '3' -> DigitCodes.digit3
                            '4' -> DigitCodes.digit4
                            '5' -> DigitCodes.digit5
                            '6' -> DigitCodes.digit6
                            '7' -> DigitCodes.digit7
                            '8' -> DigitCodes.digit8
                            '9' -> DigitCodes.digit9
                            else -> DigitCodes.nonDigit
                        }
                    digitCodes.add(o)
                }
            } catch (e: Exception) {
                // skip
            }

        }

        syncAppsFlyerUserId()

        this.failureBean = failureBean
    }

    fun syncAppsFlyerUserId() {
        try {
            if (!TextUtils.isEmpty(userId)) {
                AppsFlyerLib.getInstance().setCustomerUserId(userId)
            }
        } catch (e: Exception) {
        }
    }

    fun setGardaRixEnable(enabled: Boolean) {
        this.gardaRixEnable = enabled
    }
}
