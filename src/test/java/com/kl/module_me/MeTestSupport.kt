package com.kl.module_me

import account.AccountManager
import android.app.Activity
import android.os.Bundle
import android.os.Looper
import app.App
import app.account.AccountRepository
import app.data.json.TokenRecord
import app.loader2.CacheManager
import app.login.navigation.PermissionRouteImpl
import app.net.SessionHelper
import app.service.ServiceLocator
import backend.StubBackend
import com.facebook.FacebookSdk
import config.AppConfig
import home.HomeActivity
import loginapi.LogoutEvent
import loginapi.PermissionRoute
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.PromoStore

/**
 * What the Me module's tests share: the stand-in backend, the settings the start-up gives the app,
 * a signed-in account with its profile, and the other modules' routes, registered as the start-up
 * will (the login module's own PermissionRouteImpl; recording stand-ins for the login page and home).
 */
class MeTestSupport {
    val backend: StubBackend = StubBackend.start(0)
    val app: App = RuntimeEnvironment.getApplication() as App
    val opened = mutableListOf<String>()
    val profile = TokenRecord().apply {
        accessToken = "12345678"
        nickname = "Reader"
        birthday = "2000-01-01"
        countryCode = "FR"
    }

    init {
        AppConfig.instance.baseUrl = backend.url()
        CacheManager.getInstance().initialize(app)
        SessionHelper.applyAppConfig(AppConfig.instance, "en", "US")
        AccountManager.getInstance().setPrefs(app.keyValueStore)
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
        AccountRepository.instance.accountState.serverData = profile
        AccountRepository.instance.accountState.accessToken = profile.accessToken
        PromoStore.instance.get().set(emptyList())
        val locator = ServiceLocator.instance
        locator.register(PermissionRoute::class.java, PermissionRouteImpl())
        locator.register(HomeActivity::class.java, object : HomeActivity {
            override fun openMainWithBundle(activity: Activity, bundleKey: String?, bundle: Bundle?) {
                opened += "home"
            }
        })
        locator.register(LogoutEvent::class.java, object : LogoutEvent {
            override fun buildGoogleLoginInfo(app: App, loadingDialog: dialog.LoadingDialog) = throw UnsupportedOperationException()
            override fun buildFacebookLoginInfo(app: App, loadingDialog: dialog.LoadingDialog) = throw UnsupportedOperationException()
            override fun openLoginActivity(activity: Activity) { opened += "login" }
            override fun openLoginActivityWithCode(activity: Activity, code: Int) { opened += "login:$code" }
            override fun openLoginActivityWithError(activity: Activity, errorState: Int) { opened += "login-error" }
            override fun openUserInfoActivity(activity: Activity) { opened += "profile" }
            override fun openUserInfoActivityForResult(activity: Activity, requestCode: Int, finishMode: Int) { opened += "profile" }
            override fun startActivityWithIntent(activity: Activity, intent: android.content.Intent) { opened += "intent" }
            override fun saveThirdPartyLogin(app: App, type: Int, thirdLoginId: String) { opened += "third:$type:$thirdLoginId" }
        })
    }

    fun close() = backend.close()

    fun answer(name: String, data: String) = backend.answer(name, 0, "", data)

    fun fail(name: String, code: Int) = backend.answer(name, code, "", "null")

    fun bodyOf(name: String): JSONObject = JSONObject(backend.calls().last { it.name == name }.body)

    fun sent(name: String): Boolean = backend.calls().any { it.name == name }

    /** Runs the main looper until [done] holds: the answers come back on the loaders' threads. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", done())
    }

    companion object {
        // Request names (app.request.*), as the backend sees them.
        const val USER_INFO_UPDATE = "284"
        const val INVITE_CHECK = "237"
        const val INVITE_SUBMIT = "238"
        const val ACCOUNT_DELETION = "263"
        const val REPORT = "259"
        const val SOCIAL_CHECK = "250"
        const val ACCOUNT_ID = "256"
        const val SOCIAL_BIND = "234"
        const val FEEDBACK_SUBMIT = "280"
        const val FEEDBACK_LIST = "282"
        const val REPLY_DETAIL = "213"
    }
}
