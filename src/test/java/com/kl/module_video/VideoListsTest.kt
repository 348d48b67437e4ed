package com.kl.module_video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import account.AccountManager
import app.R
import app.account.AccountRepository
import app.data.json.TokenRecord
import app.db.manager.DatabaseConfig
import app.db.manager.DatabaseManager
import app.entity.BannerInfo
import app.entity.ColumnInfo
import app.data.json.Meta
import app.manga.detail.MangaBookDetailActivity
import app.strings.AppBootstrap
import com.kl.bizlibrary.ui.fragment.main.BaseBannerItemFragment
import app.model.user.DeviceSyncParams
import app.params.video.RankParams
import app.params.video.VideoColumnParams
import app.request.account.DeviceSyncRequest
import app.request.video.RankListRequest
import app.request.video.VideoColumnRequest
import app.service.ServiceLocator
import com.kl.codeo.RoamApplication
import com.kl.services_login.newv.Login2Activity
import org.robolectric.shadows.ShadowActivity
import com.google.android.material.tabs.TabLayout
import com.kl.bizlibrary.ui.fragment.main.BaseNormalFragment
import com.kl.module_video.ui.VideoFragment
import com.kl.module_video.ui.activities.VideoDetailActivity
import com.kl.module_video.ui.fragments.VideoNormalFragment
import home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoListsTest {
    private lateinit var support: VideoTestSupport

    /** The screen that hosts a video page, as the home screen hosts its tabs. */
    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(android.widget.FrameLayout(this).apply { id = android.R.id.content + 1 })
        }

        fun show(fragment: Fragment) {
            supportFragmentManager.beginTransaction().add(android.R.id.content + 1, fragment).commitNow()
        }
    }

    @Before
    fun setUp() {
        support = VideoTestSupport()
        // Nobody is logged in when a test starts.
        AccountRepository.getInstance().reset(RuntimeEnvironment.getApplication())
        AccountRepository.getInstance().load(RuntimeEnvironment.getApplication())
        AccountManager.getInstance().init(RuntimeEnvironment.getApplication())
        DatabaseManager.getInstance().setContext(RuntimeEnvironment.getApplication())
        // The services as start-up registers them, the home route kept apart.
        (RuntimeEnvironment.getApplication() as RoamApplication).let { it.initializer.initBase(it) }
        ServiceLocator.instance.register(HomeActivity::class.java, object : HomeActivity {
            override fun openMainWithBundle(activity: Activity, bundleKey: String?, bundle: Bundle?) {}
            override fun setVisible(activity: Activity, tab: Int, page: Int, visible: Boolean) {}
        })
    }

    @After
    fun tearDown() = support.close()

    private fun host(fragment: Fragment): Host {
        val host = Robolectric.buildActivity(Host::class.java).setup().visible().get()
        host.show(fragment)
        return host
    }

    private fun RecyclerView.titles(): List<String> = (0 until childCount).map {
        getChildAt(it).findViewById<TextView>(R.id.video_title).text.toString()
    }

    @Test
    fun theVideoTabShowsItsChannelsAndTheFeaturedGridFromTheServer() {
        // The video home summary stored two columns for the app.
        DatabaseManager.getInstance().saveColumns(
            DatabaseConfig.getDefaultDatabaseName(), DatabaseConfig.getVideoType(),
            listOf(ColumnInfo(null, 1, "31", "Drama"), ColumnInfo(null, 1, "32", "Comedy"))
        )
        val rank = RankListRequest(RankParams()) {}.tag
        support.backend.answer(rank, 0, "", """
            {"host":"http://img.test/","hasMore":false,
             "list":[{"id":11,"title":"Rank A","cover":{"image":"a.jpg"}},{"id":12,"title":"Rank B","liked":true}]}
        """.trimIndent())

        val tab = host(VideoFragment())
        val tabs = tab.findViewById<TabLayout>(R.id.tab_layout)
        assertTrue(support.waitFor { tabs.tabCount == 3 })
        assertEquals(listOf("", "Drama", "Comedy"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })

        val grid = tab.findViewById<ViewPager2>(R.id.vp_fragments)
        assertTrue(support.waitFor { tab.findViewById<RecyclerView>(R.id.list)?.childCount == 2 })
        assertEquals(listOf("Rank A", "Rank B"), tab.findViewById<RecyclerView>(R.id.list).titles())
        assertEquals(1, support.bodies(rank).first().getInt("pageIndex"))
        assertEquals(0, grid.currentItem)
    }

    @Test
    fun aColumnShowsItsPageAndOpensAVideoOnceLoggedIn() {
        val column = VideoColumnRequest(VideoColumnParams()) {}.tag
        support.backend.answer(column, 0, "", """
            {"host":"http://img.test/","hasMore":false,
             "list":[{"id":21,"title":"Col A","isVip":true,"record":{"url":"c.jpg"}},{"id":22,"title":"Col B"}]}
        """.trimIndent())

        val page = host(BaseNormalFragment.withPageId(VideoNormalFragment(), "31"))
        val grid = page.findViewById<RecyclerView>(R.id.list)
        assertTrue(support.waitFor { grid.childCount == 2 })
        assertEquals(listOf("Col A", "Col B"), grid.titles())
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById<View>(R.id.video_vip).visibility)
        assertEquals("31", support.bodies(column).first().getString("columnId"))

        // Not logged in: the login page opens (request code 103) instead of the video.
        grid.getChildAt(0).performClick()
        var login: ShadowActivity.IntentForResult? = null
        assertTrue(support.waitFor { shadowOf(page).nextStartedActivityForResult?.also { login = it } != null })
        assertEquals(Login2Activity::class.java.name to 103, login!!.intent.component!!.className to login!!.requestCode)

        logIn()
        grid.getChildAt(0).performClick()
        var started: Intent? = null
        assertTrue(support.waitFor { shadowOf(page).nextStartedActivity?.also { started = it } != null })
        assertEquals(VideoDetailActivity::class.java.name, started!!.component!!.className)
    }

    @Test
    fun anEmptyColumnShowsItsEmptyState() {
        val column = VideoColumnRequest(VideoColumnParams()) {}.tag
        support.backend.answer(column, 0, "", """{"host":"","hasMore":false,"list":[]}""")

        val page = host(BaseNormalFragment.withPageId(VideoNormalFragment(), "33"))

        val empty = page.findViewById<View>(R.id.empty_state)
        assertTrue(support.waitFor { empty.visibility == View.VISIBLE })
        assertEquals(0, page.findViewById<RecyclerView>(R.id.list).childCount)
    }

    @Test
    fun aContentBannerOnTheFeaturedGridOpensItsDetail() {
        // The video home summary stored a type-0 banner whose target is the content c9 (kind 0).
        DatabaseManager.getInstance().saveVideoBanners(DatabaseConfig.getDefaultDatabaseName(), listOf(
            BannerInfo(7L, 1, 0, "c.jpg", "", null, "Book", "", Meta.MetaEntry().apply { value = "c9"; count = 0 })))
        val tab = host(VideoFragment())
        var item: Fragment? = null
        assertTrue(support.waitFor {
            item = tab.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.firstOrNull { it is BaseBannerItemFragment && it.view != null }
            item != null
        })
        item!!.requireView().findViewById<View>(R.id.banner_image).performClick()
        val detail = shadowOf(tab).nextStartedActivityForResult.intent
        assertEquals(MangaBookDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("c9", detail.getStringExtra(AppBootstrap.getRawString(30873)))
    }

    /** Logs in as the login screen does: the server's tokens, then the session check against the stand-in. */
    private fun logIn() {
        AccountRepository.getInstance().applyResult(true, TokenRecord().apply {
            accessToken = "12345678"
            token = "secondary"
        }, null)
        support.backend.answer(DeviceSyncRequest(DeviceSyncParams()) {}.tag, 0, "", "true")
        var done = false
        AccountManager.getInstance().checkLogin { done = true }
        assertTrue(support.waitFor { done })
        assertTrue(AccountManager.getInstance().isFullyLoggedIn())
    }
}
