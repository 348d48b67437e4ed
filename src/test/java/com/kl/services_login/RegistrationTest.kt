package com.kl.services_login

import account.AccountManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.model.user.InterestParams
import app.model.startup.StartupParams
import app.model.user.ReportAttributionParams
import app.model.user.UserInfoUpdateParams
import app.params.account.LoginRequest
import app.request.account.ReportAttributionRequest
import app.request.account.StartupRequest
import app.request.account.SubmitLoginRequest
import app.request.general.InterestRequest
import app.request.general.UserInfoUpdateRequest
import app.strings.AppBootstrap
import com.kl.services_login.ui.InterestingActivity
import com.kl.services_login.ui.PasswordActivity
import model.RegisterInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private lateinit var t: LoginTestSupport

    private val submitLogin = SubmitLoginRequest(LoginRequest()) {}.tag
    private val tokenReport = ReportAttributionRequest(ReportAttributionParams()) {}.tag
    private val userUpdate = UserInfoUpdateRequest(UserInfoUpdateParams()) {}.tag
    private val shareConfig = StartupRequest(StartupParams()) {}.tag
    private val interests = InterestRequest(InterestParams()) {}.tag

    @Before
    fun setUp() {
        t = LoginTestSupport()
        // What the profile page (UserInfoActivity) leaves on the sign-in request.
        AccountManager.getInstance().signInRequest.registerInfo = RegisterInfo().apply {
            name = "New reader"
            gender = 1
            birthday = "2000-01-31"
        }
    }

    @After
    fun tearDown() = t.close()

    /** The password page as the profile page opens it: the mode under its extra key. */
    private fun openPasswordPage(): PasswordActivity {
        val intent = Intent(t.app, PasswordActivity::class.java).putExtra(AppBootstrap.getLocalizedString(30748), 0)
        return Robolectric.buildActivity(PasswordActivity::class.java, intent).setup().visible().get()
    }

    private fun PasswordActivity.enter(password: String, again: String) {
        findViewById<EditText>(R.id.et_password).setText(password)
        findViewById<EditText>(R.id.et_password_again).setText(again)
        findViewById<View>(R.id.tv_finish).performClick()
    }

    @Test
    fun aPasswordRegistersTheNewAccountAndOpensHome() {
        t.answer(submitLogin, "{}")
        val screen = openPasswordPage()

        screen.enter("secret1", "secret1")

        t.waitFor("home") { "home" in t.opened }
        assertEquals("secret1", AccountManager.getInstance().signInRequest.registerInfo.password)
        assertTrue(t.sent(submitLogin))
        assertEquals("purchase-token", t.bodyOf(tokenReport).getString("googleOrderJson"))
        assertEquals(listOf("wallet", "home"), t.opened)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aSignUpFromTheLoginPageKeepsTheNewSessionAndEndsOnHome() {
        app.service.ServiceLocator.instance.register(auth.AuthService::class.java, authui.AuthServiceImpl())
        t.answer(submitLogin, """{"accessToken":"87654321","token":"server-token"}""")
        val loginPage = Robolectric.buildActivity(com.kl.services_login.newv.Login2Activity::class.java).setup().get()
        val screen = openPasswordPage()

        screen.enter("secret1", "secret1")

        t.waitFor("home") { "home" in t.opened }
        assertTrue(AccountManager.getInstance().isFullyLoggedIn())
        assertEquals("87654321", app.account.AccountRepository.getInstance().accessToken)
        assertTrue(loginPage.isFinishing)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aProfileUpdateSendsTheProfileWithItsPasswordAndGoesOnToInterests() {
        t.app.keyValueStore.putBoolean(AppBootstrap.getLocalizedString(30060), true)
        t.answer(userUpdate, "true")
        val screen = openPasswordPage()

        screen.enter("secret1", "secret1")

        t.waitFor("the interests page") { shadowOf(screen).peekNextStartedActivity() != null }
        val sent = t.bodyOf(userUpdate).getJSONObject("userInfo")
        assertEquals("New reader", sent.getString("nickName"))
        assertEquals("secret1", sent.getString("password"))
        assertEquals(1, sent.getInt("gender"))
        assertTrue(t.sent(shareConfig))
        assertEquals(InterestingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aShortPasswordIsRefused() {
        val screen = openPasswordPage()

        screen.enter("abc12", "abc12")

        assertNotNull(ShadowToast.getLatestToast())
        assertTrue(t.backend.calls().isEmpty())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun passwordsThatDoNotMatchAreRefused() {
        val screen = openPasswordPage()

        screen.enter("secret1", "secret2")

        assertNotNull(ShadowToast.getLatestToast())
        assertTrue(t.backend.calls().isEmpty())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theChosenInterestsAreSentAndHomeOpens() {
        t.answer(interests, "{}")
        val screen = Robolectric.buildActivity(InterestingActivity::class.java, Intent(t.app, InterestingActivity::class.java))
            .setup().visible().get()
        val enter = screen.findViewById<View>(R.id.tv_enter)
        assertFalse(enter.isEnabled)

        screen.findViewById<View>(R.id.fl_comics).performClick()
        screen.findViewById<View>(R.id.fl_video).performClick()
        assertTrue(enter.isEnabled)
        enter.performClick()

        t.waitFor("home") { "home" in t.opened }
        val sent = t.bodyOf(interests)
        assertTrue(sent.getBoolean("comicChecked"))
        assertTrue(sent.getBoolean("videoChecked"))
        assertFalse(sent.getBoolean("galleryChecked"))
        assertFalse(sent.getBoolean("isSkip"))
        assertTrue(screen.isFinishing)
    }
}
