package com.kl.module_gardarix

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.model.video.VideoEpisodeParams
import app.params.video.VideoDetailParams
import app.request.unlock.VideoEpisodeRequest
import app.request.video.VideoDetailRequest
import app.service.ServiceLocator
import app.video.VideoCacheManager
import app.wallet.Recharge
import router.LoginEntry
import audioui.AudioNavigatorImpl
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import cn.jzvd.JZMediaSystem
import cn.jzvd.Jzvd
import com.kl.module_gardarix.pcywbutil.VIPZJZVideoStreamPlayer
import com.kl.module_gardarix.ui.activities.VIPZVideoDetailActivity
import com.kl.module_video.VideoTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import share.ShareService
import app.request.general.ContentOperationRequest
import app.params.interaction.ContentOperationParams

@RunWith(RobolectricTestRunner::class)
class VipZoneDetailTest {
    private lateinit var support: VideoTestSupport
    private val recharges = mutableListOf<Int>()
    private val loginPrompts = mutableListOf<Int>()

    private val detailName = VideoDetailRequest(VideoDetailParams()) {}.tag
    private val episodeName = VideoEpisodeRequest(VideoEpisodeParams()) {}.tag

    /** One VIP episode (level 2) with a 60 s free preview, 30 diamonds to unlock. */
    private val detail = """
        {"title":"http://cdn.test/","summary":"Zone clip","totalCount":3,"host":"http://cdn.test/",
         "tags":[],"author":{"name":"Studio","url":""},
         "episodes":[{"name":"z1","title":"One","level":2,"extra":{"priority":30,"duration":60},
            "entries":{"hd":{"filePath":"v/z1.m3u8","fileName":"z1.m3u8"}}}]}
    """.trimIndent()

    @Before
    fun setUp() {
        support = VideoTestSupport()
        VideoCacheManager.instance().definitions = listOf("hd", "sd", "ld", "md")
        support.backend.answer(detailName, 0, "", detail)
        ServiceLocator.instance.register(Recharge::class.java, object : Recharge {
            override fun openRechargePage(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrerContentId: String, whoRequest: Int) {}

            override fun startRecharge(activity: Activity, type: Int, requestCode: Int, module: String, referrerContentId: String, whoRequest: Int) {
                recharges += requestCode
            }
        })
        ServiceLocator.instance.register(LoginEntry::class.java, object : LoginEntry {
            override fun open(activity: Activity, caller: Any?, requestCode: Int) {
                loginPrompts += requestCode
            }
        })
    }

    @After
    fun tearDown() {
        // With the definition names empty here, the stream index points past the map, so the
        // player's progress store (keyed by the URL) is left out of the release.
        Jzvd.SAVE_PROGRESS = false
        Jzvd.releaseAllVideos()
        support.close()
    }

    /** A page of another module (a banner, a history row) holding its result launcher. */
    class Caller : Fragment() {
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    }

    /** The media engine: no decoder under Robolectric, so play and pause only change the player's state. */
    class SilentMedia(jzvd: Jzvd) : JZMediaSystem(jzvd) {
        override fun prepare() {}
        override fun start() {}
        override fun pause() {}
    }

    /** The detail as the other modules open it: through the registered AudioNavigator. */
    private fun open(videoId: String): ActivityController<VIPZVideoDetailActivity> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val caller = Caller()
        host.supportFragmentManager.beginTransaction().add(caller, "caller").commitNow()
        AudioNavigatorImpl().launchVideoDetail(caller, caller.launcher, videoId)
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(VIPZVideoDetailActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(VIPZVideoDetailActivity::class.java, intent).setup()
    }

    private fun VIPZVideoDetailActivity.player(): VIPZJZVideoStreamPlayer = findViewById(R.id.player)

    private fun VIPZVideoDetailActivity.waitPreview() = support.waitFor {
        player().jzDataSource != null && player().state == Jzvd.STATE_PREPARING
    }

    @Test
    fun theDetailLoadsFromTheServerAndPlaysThePreview() {
        val screen = open("z9").get()

        assertTrue(screen.waitPreview())
        assertEquals("z9", support.bodies(detailName).single().getString("vid"))
        assertEquals("Zone clip", screen.findViewById<TextView>(R.id.tv_des).text.toString())
        assertEquals(View.GONE, screen.player().getNextRepeatLayout().visibility)
    }

    @Test
    fun playbackStopsAtTheEndOfTheFreePreview() {
        val screen = open("z9").get()
        assertTrue(screen.waitPreview())
        val player = screen.player()
        player.mediaInterface = SilentMedia(player)
        player.onStatePlaying()
        val lock = player.getNextRepeatLayout()

        // Inside the 60 s preview nothing stops it.
        player.onProgress(40, 59_000, 150_000)
        assertEquals(View.GONE, lock.visibility)
        assertEquals(Jzvd.STATE_PLAYING, player.state)

        // Past it, playback pauses and the lock panel offers the unlock.
        player.onProgress(41, 61_000, 150_000)
        assertEquals(Jzvd.STATE_PAUSE, player.state)
        assertEquals(View.VISIBLE, lock.visibility)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.diamond_layout).visibility)
    }

    @Test
    fun unlockAsksForLoginOrPaymentWhenShortAndSpendsDiamondsOtherwise() {
        val screen = open("z9").get()
        assertTrue(screen.waitPreview())
        val player = screen.player()
        player.mediaInterface = SilentMedia(player)

        player.findViewById<View>(R.id.buy_custom).performClick()
        assertEquals(listOf(103), loginPrompts)

        // 30 diamonds needed, none held: the recharge page, and no unlock request.
        player.findViewById<View>(R.id.diamond_layout).performClick()
        assertEquals(listOf(20000), recharges)
        assertTrue(support.bodies(episodeName).isEmpty())

        support.wallet.diamonds = 100
        support.backend.answer(episodeName, 0, "", """{"diamonds":70,"points":5}""")
        player.findViewById<View>(R.id.diamond_layout).performClick()

        assertTrue(support.waitFor { support.wallet.diamonds == 70L })
        val unlock = support.bodies(episodeName).single()
        assertEquals("z9", unlock.getString("videoId"))
        assertEquals("z1", unlock.getString("episodeId"))
        // Unlocked, the episode plays in full: the preview limit no longer applies.
        assertTrue(support.waitFor { player.state == Jzvd.STATE_PREPARING })
        player.mediaInterface = SilentMedia(player)
        player.onStatePlaying()
        player.onProgress(50, 90_000, 150_000)
        assertEquals(Jzvd.STATE_PLAYING, player.state)
    }

    @Test
    fun anUnlockTheServerRefusesKeepsThePreviewLimit() {
        val screen = open("z9").get()
        assertTrue(screen.waitPreview())
        val player = screen.player()
        player.mediaInterface = SilentMedia(player)
        support.wallet.diamonds = 100
        support.backend.answer(episodeName, 1201, "refused", "null")

        player.findViewById<View>(R.id.diamond_layout).performClick()
        assertTrue(support.waitFor { support.bodies(episodeName).size == 1 })
        support.waitFor(1) { false }

        assertEquals(100L, support.wallet.diamonds)
        player.onStatePlaying()
        player.onProgress(41, 61_000, 150_000)
        assertEquals(Jzvd.STATE_PAUSE, player.state)
    }

    @Test
    fun theMoreMenuSharesTheVideoAndSendsTheReport() {
        val shared = mutableListOf<Pair<String, Int>>()
        ServiceLocator.instance.register(ShareService::class.java, object : ShareService {
            override fun share(activity: Activity, contentId: String, type: Int) {
                shared += contentId to type
            }
        })
        val screen = open("z9").get()
        assertTrue(screen.waitPreview())
        val more = screen.player().findViewById<View>(R.id.top_more_action)

        more.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(1, 0)
        assertEquals(listOf("z9" to 2), shared)

        more.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(2, 0)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(app.R.id.bottom_confirm).performClick()

        val report = ContentOperationRequest(ContentOperationParams()) {}.tag
        assertTrue(support.waitFor { support.bodies(report).isNotEmpty() })
        assertEquals("z9", support.bodies(report).single().getString("contentId"))
    }
}
