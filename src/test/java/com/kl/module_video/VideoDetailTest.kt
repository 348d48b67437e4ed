package com.kl.module_video

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.request.general.ContentStateQueryRequest
import app.request.general.ContentStateRequest
import app.request.general.ReadingProgressRequest
import app.request.task.ReadingTimeRequest
import app.request.unlock.VideoEpisodeRequest
import app.request.video.VideoDetailRequest
import app.model.content.ContentStateParams
import app.model.content.ContentStateQueryParams
import app.model.content.ReadingProgressParams
import app.model.task.ReadingTimeParams
import app.model.video.VideoEpisodeParams
import app.params.video.VideoDetailParams
import app.service.ServiceLocator
import app.strings.AppBootstrap
import app.video.VideoCacheManager
import cn.jzvd.Jzvd
import com.kl.module_video.pcywbutil.JZVideoStreamPlayer
import com.kl.module_video.ui.activities.VideoDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import com.kl.codeo.RoamApplication
import config.AppConfig
import config.ShareContent
import app.request.general.ContentOperationRequest
import app.params.interaction.ContentOperationParams
import app.request.extra.TagContentRequest
import app.model.tag.TagContentParams
import com.kl.module_video.ui.activities.VideoTagSearchActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import app.wallet.Recharge
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

@RunWith(RobolectricTestRunner::class)
class VideoDetailTest {
    private lateinit var support: VideoTestSupport
    private val recharges = mutableListOf<Int>()

    private val detailName = VideoDetailRequest(VideoDetailParams()) {}.tag
    private val episodeName = VideoEpisodeRequest(VideoEpisodeParams()) {}.tag

    /** A free episode (published, level 0) and a locked one (level 2, 30 diamonds, 60 s preview). */
    private val detail = """
        {"title":"Clip","summary":"About the clip","totalCount":12,"host":"http://cdn.test/",
         "tags":[{"id":7,"tagName":"drama","type":1}],
         "author":{"name":"Studio","url":""},
         "episodes":[
           {"name":"e1","title":"One","level":0,"published":true,
            "entries":{"hd":{"filePath":"v/e1.m3u8","fileName":"e1.m3u8"}}},
           {"name":"e2","title":"Two","level":2,"extra":{"priority":30,"duration":60},
            "entries":{"hd":{"filePath":"v/e2.m3u8","fileName":"e2.m3u8"}}}]}
    """.trimIndent()

    @Before
    fun setUp() {
        support = VideoTestSupport()
        VideoCacheManager.instance().definitions = listOf("hd", "sd", "ld", "md")
        support.backend.answer(detailName, 0, "", detail)
        // The wallet module's recharge page.
        ServiceLocator.instance.register(Recharge::class.java, object : Recharge {
            override fun openRechargePage(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrerContentId: String, whoRequest: Int) {}

            override fun startRecharge(activity: Activity, type: Int, requestCode: Int, module: String, referrerContentId: String, whoRequest: Int) {
                recharges += requestCode
            }
        })
    }

    @After
    fun tearDown() {
        Jzvd.releaseAllVideos()
        support.close()
    }

    /** The detail page as the other modules open it (VideoDetailNavigator → startForResult). */
    private fun open(videoId: String): ActivityController<VideoDetailActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity::class.java)
            .putExtra(AppBootstrap.getLocalizedString(30901), videoId)
        return Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup()
    }

    private fun VideoDetailActivity.player(): JZVideoStreamPlayer = findViewById(R.id.player)

    private fun JZVideoStreamPlayer.urls(): Collection<Any?> = jzDataSource?.urlsMap?.values ?: emptyList<Any?>()

    private fun VideoDetailActivity.waitPlaying(url: String) = support.waitFor {
        player().urls().contains(url) && player().state == Jzvd.STATE_PREPARING
    }

    @Test
    fun theDetailShowsTheVideoAndPlaysAFreeEpisodeFromItsUrl() {
        val screen = open("v1").get()

        assertTrue(screen.waitPlaying("http://cdn.test/v/e1.m3u8"))
        assertEquals("v1", support.bodies(detailName).single().getString("vid"))
        assertEquals("About the clip", screen.findViewById<TextView>(R.id.detailTv).text.toString())
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.episodeRV).adapter!!.itemCount)
        // The start position of the episode goes to the server as its watch progress.
        val progressName = ReadingProgressRequest(ReadingProgressParams()) {}.tag
        assertTrue(support.waitFor { support.bodies(progressName).isNotEmpty() })
        val progress = support.bodies(progressName).first()
        assertEquals("v1", progress.getString("contentId"))
        assertEquals("e1", progress.getString("episodeId"))
    }

    @Test
    fun aLockedEpisodeShowsTheLockAndUnlocksWithDiamondsThroughItsRequest() {
        val screen = open("v1").get()
        assertTrue(screen.waitPlaying("http://cdn.test/v/e1.m3u8"))

        val episodes = screen.findViewById<RecyclerView>(R.id.episodeRV)
        assertTrue(support.waitFor { episodes.findViewHolderForAdapterPosition(1) != null })
        episodes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val lock = screen.player().getNextRepeatLayout()
        assertTrue(support.waitFor { lock.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, screen.player().findViewById<View>(R.id.iv_buy).visibility)
        assertEquals("30", screen.player().findViewById<TextView>(R.id.next_repeat_tips).text.toString())
        assertFalse(screen.player().urls().contains("http://cdn.test/v/e2.m3u8"))

        // Without enough diamonds the unlock button opens the recharge page.
        screen.player().findViewById<View>(R.id.iv_buy).performClick()
        assertEquals(listOf(20000), recharges)
        assertTrue(support.bodies(episodeName).isEmpty())

        // With enough, it asks the server to unlock the episode, then plays it.
        support.wallet.diamonds = 100
        support.backend.answer(episodeName, 0, "", """{"diamonds":70,"points":5}""")
        screen.player().findViewById<View>(R.id.iv_buy).performClick()

        assertTrue(screen.waitPlaying("http://cdn.test/v/e2.m3u8"))
        val unlock = support.bodies(episodeName).single()
        assertEquals("v1", unlock.getString("videoId"))
        assertEquals("e2", unlock.getString("episodeId"))
        assertEquals(70L, support.wallet.diamonds)
        assertEquals(View.GONE, lock.visibility)
    }

    @Test
    fun favouriteAndUnfavouriteReachTheServer() {
        val screen = open("v1").get()
        assertTrue(screen.waitPlaying("http://cdn.test/v/e1.m3u8"))
        val store = screen.findViewById<View>(R.id.store_button)
        val playerFavourite = screen.player().findViewById<View>(R.id.iv_collect)

        store.performClick()
        val favourite = ContentStateQueryRequest(ContentStateQueryParams()) {}.tag
        assertTrue(support.waitFor { support.bodies(favourite).isNotEmpty() })
        assertEquals("v1", support.bodies(favourite).single().getString("contentId"))
        assertTrue(playerFavourite.isSelected)

        // The page cache starts a new flush at most every 15 ms while one runs; a user's second tap
        // comes later than that.
        Thread.sleep(50)
        store.performClick()
        val unfavourite = ContentStateRequest(ContentStateParams()) {}.tag
        assertTrue(support.waitFor { support.bodies(unfavourite).isNotEmpty() })
        assertEquals("v1", support.bodies(unfavourite).single().getString("contentId"))
        assertFalse(playerFavourite.isSelected)
    }

    @Test
    fun leavingThePageSendsTheWatchTime() {
        val controller = open("v1")
        assertTrue(controller.get().waitPlaying("http://cdn.test/v/e1.m3u8"))

        controller.pause()

        val name = ReadingTimeRequest(ReadingTimeParams()) {}.tag
        assertTrue(support.waitFor { support.bodies(name).isNotEmpty() })
        val report = support.bodies(name).single()
        assertEquals("v1", report.getString("contentId"))
        assertEquals(2, report.getInt("contentType"))
        assertTrue(report.getLong("endTimeMills") >= report.getLong("startTimeMills"))
    }

    @Test
    fun aFailedDetailShowsTheErrorAndRetryAsksAgain() {
        support.backend.answer(detailName, 1201, "gone", "null")
        val screen = open("v9").get()
        val loading = screen.findViewById<View>(R.id.review_loading)
        assertTrue(support.waitFor { support.bodies(detailName).size == 1 && loading.visibility == View.VISIBLE })
        assertTrue(support.waitFor { (loading as android.view.ViewGroup).getChildAt(1).visibility == View.VISIBLE })
        assertTrue(screen.player().urls().isEmpty())

        support.backend.answer(detailName, 0, "", detail)
        (loading as android.view.ViewGroup).getChildAt(1).performClick()

        assertTrue(screen.waitPlaying("http://cdn.test/v/e1.m3u8"))
        assertEquals(2, support.bodies(detailName).size)
        assertEquals(View.GONE, loading.visibility)
    }

    @Test
    fun theMoreMenuSharesTheVideoAndSendsTheReport() {
        // The share service as start-up registers it, with the share link start-up stores.
        (RuntimeEnvironment.getApplication() as RoamApplication).let { it.initializer.initBase(it) }
        AppConfig.instance.updateShareContent(ShareContent().apply { buoyUrl = "http://share.test/app" })
        val screen = open("v1").get()
        assertTrue(screen.waitPlaying("http://cdn.test/v/e1.m3u8"))
        val more = screen.player().findViewById<View>(R.id.top_more_action)

        more.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(1, 0)
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, "http://share.test/app\nv1"), listOf(send.action, send.getStringExtra(Intent.EXTRA_TEXT)))

        more.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(2, 0)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.bottom_confirm).performClick()

        val report = ContentOperationRequest(ContentOperationParams()) {}.tag
        assertTrue(support.waitFor { support.bodies(report).isNotEmpty() })
        val body = support.bodies(report).single()
        assertEquals("v1", body.getString("contentId"))
        assertEquals(1, body.getInt("opType"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aTagOpensTheVideosUnderIt() {
        val screen = open("v1").get()
        assertTrue(screen.waitPlaying("http://cdn.test/v/e1.m3u8"))
        val tags = screen.findViewById<RecyclerView>(R.id.tagRecycleView)
        assertTrue(support.waitFor { tags.childCount == 1 })

        tags.getChildAt(0).performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(VideoTagSearchActivity::class.java.name, started.component!!.className)

        val search = TagContentRequest(TagContentParams()) {}.tag
        support.backend.answer(search, 0, "", """
            {"host":"http://img.test/","isSuccess":false,"entries":[{"uri":41,"name":"Tagged A"},{"uri":42,"name":"Tagged B"}]}
        """.trimIndent())
        val results = Robolectric.buildActivity(VideoTagSearchActivity::class.java, started).setup().get()
        val grid = results.findViewById<RecyclerView>(R.id.list)
        assertTrue(support.waitFor { grid.childCount == 2 })
        assertEquals("Tagged A", grid.getChildAt(0).findViewById<TextView>(R.id.video_title).text.toString())
        val body = support.bodies(search).first()
        assertEquals("v1", body.getString("contentId"))
        assertEquals(7, body.getInt("tagId"))
    }
}
