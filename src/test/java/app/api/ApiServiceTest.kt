package app.api

import app.loader2.CacheManager
import app.model.report.ReportParams
import app.net.SessionHelper
import app.params.account.LoginRequest
import app.request.account.SubmitLoginRequest
import app.request.general.ReportRequest
import app.result.ApiResult
import app.result.ErrorInfo
import backend.StubBackend
import config.AppConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import walletstate.WalletStateImpl
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    private lateinit var backend: StubBackend

    @Before
    fun startBackend() {
        backend = StubBackend.start(0)
        AppConfig.instance.baseUrl = backend.url()
        CacheManager.getInstance().initialize(RuntimeEnvironment.getApplication())
        SessionHelper.applyAppConfig(AppConfig.instance, "en", "US")
    }

    @After
    fun stopBackend() = backend.close()

    private fun <T> resultOf(call: ((ApiResult<T>) -> Unit) -> Unit): ApiResult<T> {
        val result = AtomicReference<ApiResult<T>>()
        val done = CountDownLatch(1)
        call { result.set(it); done.countDown() }
        assertTrue("no callback", done.await(10, TimeUnit.SECONDS))
        return result.get()
    }

    private fun bodyOf(name: String) = JSONObject(backend.calls().single { it.name == name }.body)

    @Test
    fun guestLoginSendsItsBodyAndReportsTheServerAnswer() {
        val name = SubmitLoginRequest(LoginRequest()) {}.tag
        backend.answer(name, 0, "", "{}")

        val result = resultOf { ApiService.submitGuestLogin("invite", null, null, null, it) }

        assertEquals(ApiResult(true, true, null), result)
        val body = bodyOf(name)
        assertTrue(body.getBoolean("guest"))
        assertEquals("invite", body.getString("inviteCode"))
    }

    @Test
    fun listPageAsksForItsPageAndKind() {
        var name = ""
        val result = resultOf { name = ApiService.getCollectionList(2, it).tag }

        assertTrue(result.success)
        val body = bodyOf(name)
        assertEquals(2, body.getInt("pageIndex"))
        assertEquals(2, body.getInt("kind"))
    }

    @Test
    fun reportGetsTheErrorOfAnErrorEnvelope() {
        val name = ReportRequest(ReportParams()) {}.tag
        backend.answer(name, 1201, "expired", "null")

        val result = resultOf { ApiService.submitReport("c1", 0, 3, "spam", it) }

        assertEquals(ApiResult<Boolean>(false, null, ErrorInfo(2, 1201, "expired")), result)
        assertEquals("spam", bodyOf(name).getString("reportContent"))
    }

    @Test
    fun aRefusedAnswerReleasesACallerWaitingOnItsRequest() {
        // The wallet balances (request 227), as start-up refreshes them before the purchase uploads.
        backend.answer("227", 1201, "refused", "null")
        val waiting = thread { WalletStateImpl().refresh(true) }
        waiting.join(10_000)
        assertFalse("refresh(true) still waits", waiting.isAlive)
    }
}
