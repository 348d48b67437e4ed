package com.kl.codeo

import account.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.AccountRepository
import app.data.json.TokenRecord
import app.model.user.DeviceSyncParams
import app.request.account.DeviceSyncRequest
import backend.StubBackend
import com.facebook.FacebookSdk
import config.AppConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The program's start as the start command and StartTest run it: the stand-in backend behind the
 * base-URL setting, the launcher activity from the package manager, and each screen it starts.
 */
class StartSupport {
    val backend: StubBackend = StubBackend.start(0)
    val app = RuntimeEnvironment.getApplication() as RoamApplication
    /** The splash's progress texts in the order they showed. */
    val progress = mutableListOf<String>()

    init {
        AppConfig.instance.baseUrl = backend.url()
        // Facebook's SDK wants an app id and client token: placeholders, as in the login tests.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
        // The account is process-wide: start with no session whatever an earlier test left.
        AccountManager.getInstance().logout {}
        AccountRepository.getInstance().reset(app)
        stack.ActivityStack.getAll().forEach { stack.ActivityStack.remove(it) }
    }

    /** Saves a session as the login screen leaves it; the start-up's session check is answered "true". */
    fun saveSession() {
        AccountRepository.getInstance().applyResult(true, TokenRecord().apply {
            accessToken = "12345678"
            token = "secondary"
            nickname = "starter"
        }, null)
        backend.answer(DeviceSyncRequest(DeviceSyncParams()) {}.tag, 0, "", "true")
    }

    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().visible().get()
    }

    /** Idles the main looper until [from] starts another screen, then opens that screen. */
    fun follow(from: Activity, seconds: Int = 40): Pair<Intent, Activity> {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (from is SplashActivity) {
                val text = from.findViewById<com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar>(R.id.crcpbProgressBar).progressText
                if (text != null && progress.lastOrNull() != text) progress += text
            }
            val next = shadowOf(from).nextStartedActivity
            if (next != null) {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                return next to Robolectric.buildActivity(cls, next).setup().visible().get()
            }
            Thread.sleep(50)
        }
        throw AssertionError("${from.javaClass.simpleName} started no screen in $seconds s")
    }

    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The visible texts and controls of [activity]'s window, one line each. */
    fun describe(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View, depth: Int) {
            if (v.visibility != View.VISIBLE) return
            val id = if (v.id != View.NO_ID && v.id ushr 24 != 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
            val text = (v as? TextView)?.text?.toString().orEmpty()
            if (id != null || text.isNotEmpty() || v.isClickable) {
                out += "  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") +
                    (if (text.isNotEmpty()) " \"$text\"" else "") + (if (v.isClickable) " [control]" else "")
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        walk(activity.window.decorView, 0)
        return out
    }

    fun close() = backend.close()
}
