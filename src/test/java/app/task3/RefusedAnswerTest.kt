package app.task3

import app.loader2.CacheManager
import app.net.SessionHelper
import backend.StubBackend
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import walletstate.WalletStateImpl
import kotlin.concurrent.thread

/** A refused answer releases a caller waiting on its request, as an answer does. */
@RunWith(RobolectricTestRunner::class)
class RefusedAnswerTest {
    private lateinit var backend: StubBackend

    @Before
    fun start() {
        backend = StubBackend.start(0)
        AppConfig.instance.baseUrl = backend.url()
        CacheManager.getInstance().initialize(RuntimeEnvironment.getApplication())
        SessionHelper.applyAppConfig(AppConfig.instance, "en", "US")
    }

    @After
    fun stop() = backend.close()

    @Test
    fun aRefusedWalletRefreshThatWaitsReturns() {
        // The wallet balances (request 227), as start-up refreshes them before the purchase uploads.
        backend.answer("227", 1201, "refused", "null")
        val waiting = thread { WalletStateImpl().refresh(true) }
        waiting.join(10_000)
        assertFalse("refresh(true) still waits", waiting.isAlive)
    }
}
