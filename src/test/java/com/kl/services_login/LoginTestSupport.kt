package com.kl.services_login

import account.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.App
import app.account.AccountRepository
import app.loader2.CacheManager
import app.net.SessionHelper
import app.service.ServiceLocator
import app.wallet.LoginRequest
import app.wallet.WalletState
import auth.AuthService
import backend.StubBackend
import com.facebook.FacebookSdk
import config.AppConfig
import home.HomeActivity
import loginapi.LogoutEvent
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the login tests share: the stand-in backend, the settings the start-up gives the app, and the
 * other modules' routes, which these tests register as the start-up will and which record where the
 * screens send the user.
 */
class LoginTestSupport {
    val backend: StubBackend = StubBackend.start(0)
    val app: App = RuntimeEnvironment.getApplication() as App
    val opened = mutableListOf<String>()

    init {
        AppConfig.instance.baseUrl = backend.url()
        CacheManager.getInstance().initialize(app)
        SessionHelper.applyAppConfig(AppConfig.instance, "en", "US")
        // The account is process-wide: start logged out whatever an earlier test left.
        AccountManager.getInstance().logout {}
        AccountRepository.getInstance().reset(app)
        AccountManager.getInstance().setPrefs(app.keyValueStore)
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
        // Screens that earlier tests left open are not this test's.
        stack.ActivityStack.getAll().forEach { stack.ActivityStack.remove(it) }
        val locator = ServiceLocator.instance
        locator.register(WalletState::class.java, object : WalletState {
            override var diamonds: Long = 0
            override var points: Long = 0
            override fun refresh(needWait: Boolean) {
                opened += "wallet"
            }
        })
        locator.register(HomeActivity::class.java, object : HomeActivity {
            override fun openMainWithBundle(activity: Activity, bundleKey: String?, bundle: Bundle?) {
                opened += "home"
            }
        })
        locator.register(AuthService::class.java, object : AuthService {
            override fun open(activity: Activity, forResult: Boolean) {
                opened += "auth"
            }

            override fun sendCode(activity: Activity, code: String, type: Int) {
                opened += "country"
            }

            override fun openLogin(activity: Activity, clearTop: Boolean) {
                opened += "login"
            }

            override fun startLogin(activity: Activity, requestCode: Int) {
                opened += "login"
            }

            override fun bind(activity: Activity, requestCode: Int) {}
        })
        locator.register(LoginRequest::class.java, object : LoginRequest {
            override val token: String = "purchase-token"

            override fun open(activity: Activity, type: Int, requestCode: Int, module: String, referrerContentId: String, whoRequest: Int) {
                opened += "vipCard"
            }

            override fun open(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrerContentId: String, whoRequest: Int) {
                opened += "vipCard"
            }
        })
        locator.register(LogoutEvent::class.java, RecordingLogoutEvent(opened))
    }

    fun close() = backend.close()

    fun answer(name: String, data: String) = backend.answer(name, 0, "", data)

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

    /** Stands for LoginNavigatorImpl, which waits with the profile page for androidx.activity 1.6. */
    class RecordingLogoutEvent(private val opened: MutableList<String>) : LogoutEvent {
        override fun buildGoogleLoginInfo(app: App, loadingDialog: dialog.LoadingDialog) = throw UnsupportedOperationException()
        override fun buildFacebookLoginInfo(app: App, loadingDialog: dialog.LoadingDialog) = throw UnsupportedOperationException()
        override fun openLoginActivity(activity: Activity) { opened += "login" }
        override fun openLoginActivityWithCode(activity: Activity, code: Int) { opened += "login:$code" }
        override fun openLoginActivityWithError(activity: Activity, errorState: Int) { opened += "login-error" }
        override fun openUserInfoActivity(activity: Activity) { opened += "profile" }
        override fun openUserInfoActivityForResult(activity: Activity, requestCode: Int, finishMode: Int) { opened += "profile" }
        override fun startActivityWithIntent(activity: Activity, intent: android.content.Intent) {}
        override fun saveThirdPartyLogin(app: App, type: Int, thirdLoginId: String) {}
    }
}
