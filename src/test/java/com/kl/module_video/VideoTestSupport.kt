package com.kl.module_video

import android.os.Looper
import app.loader2.CacheManager
import app.model.content.ContentStateParams
import app.model.content.ContentStateQueryParams
import app.model.content.ReadingProgressParams
import app.model.task.ReadingTimeParams
import app.request.general.ContentStateQueryRequest
import app.request.general.ContentStateRequest
import app.request.general.ReadingProgressRequest
import app.request.task.ReadingTimeRequest
import app.net.SessionHelper
import app.service.ServiceLocator
import app.service.AppModule
import app.wallet.WalletState
import backend.StubBackend
import config.AppConfig
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The stand-in backend and the other modules' services, as the video screens meet them. */
class VideoTestSupport : AutoCloseable {
    val backend: StubBackend = StubBackend.start(0)
    val wallet = Wallet()

    /** The wallet module's balances, registered as the wallet module registers them. */
    class Wallet : WalletState, AppModule {
        override var diamonds: Long = 0
        override var points: Long = 0
        override fun refresh(needWait: Boolean) {}
    }

    init {
        AppConfig.instance.baseUrl = backend.url()
        CacheManager.getInstance().initialize(RuntimeEnvironment.getApplication())
        SessionHelper.applyAppConfig(AppConfig.instance, "en", "US")
        ServiceLocator.instance.register(WalletState::class.java, wallet)
        // The calls whose answer is a plain yes/no (progress, favourite, watch time) get "yes".
        listOf(
            ReadingProgressRequest(ReadingProgressParams()) {}.tag,
            ContentStateQueryRequest(ContentStateQueryParams()) {}.tag,
            ContentStateRequest(ContentStateParams()) {}.tag,
            ReadingTimeRequest(ReadingTimeParams()) {}.tag
        ).forEach { backend.answer(it, 0, "", "true") }
    }

    fun bodies(name: String): List<JSONObject> = backend.calls().filter { it.name == name }.map { JSONObject(it.body) }

    /** Runs the main looper (and its clock) until [done] holds, for at most [seconds]. */
    fun waitFor(seconds: Int = 15, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    override fun close() = backend.close()
}
