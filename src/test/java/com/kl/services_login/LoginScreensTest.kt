package com.kl.services_login

import account.AccountManager
import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.model.user.LoginInfo
import app.params.account.SocialCheckParams
import app.model.startup.StartupParams
import app.model.user.ReportAttributionParams
import app.params.account.LoginRequest
import app.request.account.ReportAttributionRequest
import app.request.account.SocialCheckRequest
import app.request.account.StartupRequest
import app.request.account.SubmitLoginRequest
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.kl.services_login.newv.Login2Activity
import com.kl.services_login.newv.login.LoginFragment
import com.kl.services_login.newv.login.LoginRecordFragment
import com.kl.services_login.newv.signup.SignupFragment
import loginrecord.LoginRecordManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import records.AccountInfo

@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    private lateinit var t: LoginTestSupport

    private val socialCheck = SocialCheckRequest(SocialCheckParams()) {}.tag
    private val submitLogin = SubmitLoginRequest(LoginRequest()) {}.tag
    private val tokenReport = ReportAttributionRequest(ReportAttributionParams()) {}.tag
    private val shareConfig = StartupRequest(StartupParams()) {}.tag

    @Before
    fun setUp() {
        t = LoginTestSupport()
    }

    @After
    fun tearDown() = t.close()

    private fun openLoginPage(intent: Intent = Intent()): Login2Activity {
        intent.setClass(t.app, Login2Activity::class.java)
        val activity = Robolectric.buildActivity(Login2Activity::class.java, intent).setup().visible().get()
        t.waitFor("the tabs") { activity.supportFragmentManager.fragments.isNotEmpty() }
        return activity
    }

    private inline fun <reified F : Fragment> Login2Activity.page(tab: Int): F {
        mTabLayout.getTabAt(tab)!!.select()
        t.waitFor("tab $tab") { supportFragmentManager.fragments.any { it is F && it.isResumed } }
        return supportFragmentManager.fragments.first { it is F } as F
    }

    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    @Test
    fun googleSignInOnTheLoginTabLogsTheAccountInKeepsTheSessionAndOpensHome() {
        t.answer(socialCheck, "true")
        t.answer(submitLogin, """{"accessToken":"87654321","token":"server-token"}""")
        val activity = openLoginPage()
        val login = activity.page<LoginFragment>(0)

        login.click(R.id.btn_google)
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1000, signIn.requestCode)
        // What Google's sign-in page answers with: the chosen account.
        val account = GoogleSignInAccount.fromAccount(Account("reader@example.com", "com.google"))
        shadowOf(activity).receiveResult(
            signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account)
        )

        t.waitFor("home") { "home" in t.opened }
        assertTrue(t.sent(socialCheck))
        assertTrue(t.sent(submitLogin))
        assertEquals("purchase-token", t.bodyOf(tokenReport).getString("googleOrderJson"))
        assertTrue(t.sent(shareConfig))
        assertEquals(listOf("wallet", "home"), t.opened)
        assertTrue(activity.isFinishing)
        // The server's token is the session now.
        assertTrue(AccountManager.getInstance().isFullyLoggedIn())
        assertEquals("87654321", app.account.AccountRepository.getInstance().accessToken)
        val record = LoginRecordManager.getInstance().getThirdLogins(t.app).single()
        assertEquals("reader@example.com", record.googleInfo!!.email)
    }

    @Test
    fun facebookSignInOfAnUnknownAccountOnTheLoginTabTurnsToSignUp() {
        t.answer(socialCheck, "false")
        val activity = openLoginPage()
        val login = activity.page<LoginFragment>(0)

        // What FacebookLoginHelper hands the screen once Facebook has answered the /me request.
        login.onUserInfo(LoginInfo.FacebookInfo().apply { id = "fb-1"; name = "Reader"; token = "fb-token" })

        t.waitFor("the sign-up tab") { activity.mTabLayout.selectedTabPosition == 1 }
        assertEquals("fb-token", t.bodyOf(socialCheck).getString("facebookId"))
        assertFalse(t.sent(submitLogin))
        assertEquals("fb-token", AccountManager.getInstance().signInRequest.facebook!!.token)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun facebookSignInOnTheSignUpTabGoesOnToTheProfilePage() {
        val activity = openLoginPage()
        val signup = activity.page<SignupFragment>(1)
        val info = LoginInfo.FacebookInfo().apply { id = "fb-2"; name = "New reader"; token = "fb-token-2" }

        signup.onUserInfo(info)

        assertEquals(listOf("profile"), t.opened)
        val request = AccountManager.getInstance().signInRequest
        assertSame(info, request.facebook)
        assertNull(request.google)
        assertTrue(t.backend.calls().isEmpty())
    }

    @Test
    fun aLoginRecordLogsInAgainWithTheSavedGoogleAccount() {
        val saved = LoginInfo.GoogleInfo().apply { id = "g-7"; displayName = "Saved reader"; email = "saved@example.com" }
        LoginRecordManager.getInstance().saveRecord(t.app, 1, "token-7", saved, null)
        t.answer(socialCheck, "true")
        t.answer(submitLogin, "{}")
        val activity = openLoginPage()
        // With a saved login the page opens on the log-in tab.
        assertEquals(0, activity.mTabLayout.selectedTabPosition)
        val login = activity.page<LoginFragment>(0)

        login.click(R.id.btn_google)
        t.waitFor("the record overlay") { activity.loginRecordFragment?.isResumed == true }
        val record = activity.loginRecordFragment!!
        assertEquals(View.VISIBLE, activity.loginRecordFragmentView.visibility)
        assertEquals("Saved reader", record.requireView().findViewById<TextView>(R.id.tvAccountEmail).text.toString())

        record.click(R.id.tvLogin)

        t.waitFor("home") { "home" in t.opened }
        assertEquals("g-7", t.bodyOf(socialCheck).getString("googleId"))
        assertTrue(t.sent(submitLogin))
        assertTrue(t.sent(tokenReport))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signInWaitsUntilTheAgreementsAreAccepted() {
        val activity = openLoginPage()
        val signup = activity.page<SignupFragment>(1)
        activity.findViewById<CheckBox>(R.id.cb_aggreement).isChecked = false

        signup.click(R.id.btn_google)

        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun aFailedLoginShowsTheErrorAndStaysOnThePage() {
        t.answer(socialCheck, "true")
        t.backend.answer(submitLogin, 1202, "locked", "null")
        val activity = openLoginPage()
        val login = activity.page<LoginFragment>(0)

        login.onUserInfo(LoginInfo.FacebookInfo().apply { id = "fb-3"; token = "fb-token-3" })

        t.waitFor("the login answer") { t.sent(submitLogin) && org.robolectric.shadows.ShadowToast.getLatestToast() != null }
        assertFalse(t.sent(tokenReport))
        assertTrue(t.opened.isEmpty())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun skipReturnsOkForTheEntriesThatAllowIt() {
        config.AppConfig.instance.agreementLinks = app.data.json.AgreementLinks("http://agreements.test", "/privacy", "/terms")
        val intent = Intent().putExtra(app.strings.AppBootstrap.getLocalizedString(30751), 600000)
        val activity = openLoginPage(intent)
        val skip = activity.findViewById<View>(R.id.skip_btn)
        assertEquals(View.VISIBLE, skip.visibility)

        skip.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
