package com.kl.module_gardarix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import account.AccountManager
import analytics.Analytics
import app.account.AccountRepository
import app.data.json.TokenRecord
import app.login.navigation.PermissionRouteImpl
import app.model.user.DeviceSyncParams
import app.params.profile.VipZToggleParams
import app.params.video.VideoFeedParams
import app.request.account.DeviceSyncRequest
import app.request.extra.VipZToggleRequest
import app.request.feed.VideoFeedRequest
import app.service.ServiceLocator
import router.LoginEntry
import com.kl.module_gardarix.ui.VIPZVideoFragment
import com.kl.module_gardarix.ui.WarningTransHalfBlackView
import app.entity.ColumnInfo
import com.google.android.material.tabs.TabLayout
import com.kl.module_gardarix.ui.activities.VIPZVideoDetailActivity
import com.kl.module_gardarix.ui.fragments.VIPZVideoNormalFragment
import com.kl.module_gardarix.ui.fragments.base.BaseNormalVIPZFragment
import com.kl.module_video.VideoTestSupport
import home.HomeActivity
import loginapi.PermissionRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.activity.result.ActivityResultLauncher
import androidx.viewpager2.widget.ViewPager2
import app.db.manager.DatabaseConfig
import app.db.manager.DatabaseManager
import app.entity.BannerInfo
import app.data.json.Meta
import app.navigation2.ContentLauncher
import app.wallet.LoginRequest
import com.kl.module_gardarix.ui.fragments.VIPZVideoBannerFragment
import com.kl.module_gardarix.ui.fragments.banner.VIPZVideoRecBannerItemFragment

@RunWith(RobolectricTestRunner::class)
class VipZoneListsTest {
    private lateinit var support: VideoTestSupport
    private val loginPrompts = mutableListOf<Int>()
    private var homeOpened = 0
    private val feed = VideoFeedRequest(VideoFeedParams()) {}.tag
    private val toggle = VipZToggleRequest(VipZToggleParams()) {}.tag

    /** The screen that hosts a zone page, as the main screen hosts its tabs. */
    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(app.R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(android.widget.FrameLayout(this).apply { id = android.R.id.content + 1 })
        }
    }

    @Before
    fun setUp() {
        support = VideoTestSupport()
        val app = RuntimeEnvironment.getApplication()
        AccountRepository.getInstance().reset(app)
        AccountRepository.getInstance().load(app)
        AccountManager.getInstance().init(app)
        AccountRepository.getInstance().setGardaRixEnable(true)
        ServiceLocator.instance.register(PermissionRoute::class.java, PermissionRouteImpl())
        ServiceLocator.instance.register(HomeActivity::class.java, object : HomeActivity {
            override fun openMainWithBundle(activity: Activity, bundleKey: String?, bundle: Bundle?) {
                homeOpened++
            }
        })
        ServiceLocator.instance.register(LoginEntry::class.java, object : LoginEntry {
            override fun open(activity: Activity, caller: Any?, requestCode: Int) {
                loginPrompts += requestCode
            }
        })
        support.backend.answer(feed, 0, "", """
            {"host":"http://img.test/","hasMore":false,
             "videoList":[{"videoId":"z1","title":"Zone A","vip":true,"cover":{"url":"a.jpg"}},{"videoId":"z2","title":"Zone B"}]}
        """.trimIndent())
        support.backend.answer(toggle, 0, "", "{}")
    }

    @After
    fun tearDown() = support.close()

    private fun open(): Pair<Host, View> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = BaseNormalVIPZFragment.withType(VIPZVideoNormalFragment(), 5)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content + 1, page).commitNow()
        val grid = page.requireView().findViewById<RecyclerView>(R.id.list)
        assertTrue(support.waitFor { grid.childCount == 2 })
        return host to page.requireView()
    }

    private fun View.warning(): WarningTransHalfBlackView = findViewById(R.id.warning_view)
    private fun View.switch(): SwitchCompat = findViewById(R.id.switcher_toggle)

    @Test
    fun theWarningShowsUntilConfirmedOnceThenTheSwitchShows() {
        val (_, page) = open()
        assertEquals(View.VISIBLE, page.warning().visibility)
        assertEquals(View.GONE, page.switch().visibility)

        page.warning().btnConfirm.performClick()

        assertEquals(View.GONE, page.warning().visibility)
        assertEquals(View.VISIBLE, page.switch().visibility)
        assertTrue(Analytics.recorded().any { it.name == "track" })
        // The answer is kept: the next visit shows the switch straight away.
        val (_, again) = open()
        assertEquals(View.GONE, again.warning().visibility)
        assertEquals(View.VISIBLE, again.switch().visibility)
        assertTrue(support.bodies(toggle).isEmpty())
    }

    @Test
    fun decliningOrSwitchingOffLeavesTheZoneThroughTheServer() {
        val (_, page) = open()
        page.warning().btnCancel.performClick()

        assertTrue(support.waitFor { homeOpened == 1 })
        assertFalse(support.bodies(toggle).single().getBoolean("isOpenShowVIPZToggle"))
        assertFalse(AccountRepository.getInstance().isGardaRixEnable())

        // Once answered, the switch shows; turning it off asks first, and confirming leaves again.
        AccountRepository.getInstance().setGardaRixEnable(true)
        val (_, again) = open()
        again.switch().performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(app.R.id.bottom_confirm).performClick()
        assertTrue(support.waitFor { homeOpened == 2 })
        assertEquals(2, support.bodies(toggle).size)
        assertTrue(again.switch().isChecked)
    }

    @Test
    fun theGridComesFromTheFeedAndOpensAVideoOnceLoggedIn() {
        val (host, page) = open()
        val grid = page.findViewById<RecyclerView>(R.id.list)
        assertEquals(listOf("Zone A", "Zone B"), (0 until 2).map { grid.getChildAt(it).findViewById<TextView>(R.id.video_title).text.toString() })
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById<View>(R.id.video_vip).visibility)
        assertEquals(1, support.bodies(feed).first().getInt("pageIndex"))

        grid.getChildAt(0).performClick()
        assertTrue(support.waitFor { loginPrompts == listOf(103) })

        logIn()
        grid.getChildAt(0).performClick()
        var started: Intent? = null
        assertTrue(support.waitFor { shadowOf(host).nextStartedActivity?.also { started = it } != null })
        assertEquals(VIPZVideoDetailActivity::class.java.name, started!!.component!!.className)
    }

    @Test
    fun theBannerPageShowsTheFeedAndItsBannerOpensTheVipCard() {
        val vipCards = mutableListOf<Int>()
        ServiceLocator.instance.register(LoginRequest::class.java, object : LoginRequest {
            override val token: String? = null
            override fun open(activity: Activity, type: Int, requestCode: Int, module: String, referrerContentId: String, whoRequest: Int) {}
            override fun open(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrerContentId: String, whoRequest: Int) {
                vipCards += whoRequest
            }
        })
        // The home summary stored one banner of type 2 (the VIP viewing card).
        DatabaseManager.getInstance().setContext(RuntimeEnvironment.getApplication())
        DatabaseManager.getInstance().saveVideoBanners(
            DatabaseConfig.getDefaultDatabaseName(), listOf(BannerInfo(7L, 1, 2, "b.jpg", "", null, "Card", "", null))
        )
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = VIPZVideoBannerFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content + 1, page).commitNow()
        val grid = page.requireView().findViewById<RecyclerView>(R.id.list)
        assertTrue(support.waitFor { grid.childCount == 2 })
        assertEquals(1, support.bodies(feed).first().getInt("pageIndex"))

        val banner = page.requireView().findViewById<ViewPager2>(R.id.banner_pager)
        assertTrue(support.waitFor { page.childFragmentManager.fragments.any { it is VIPZVideoRecBannerItemFragment && it.view != null } })
        val item = page.childFragmentManager.fragments.first { it is VIPZVideoRecBannerItemFragment }
        item.requireView().findViewById<View>(R.id.banner_image).performClick()
        assertEquals(listOf(104), vipCards)
        assertEquals(1, banner.adapter!!.itemCount)
    }

    @Test
    fun anEmptyBannerPageShowsTheEmptyMark() {
        support.backend.answer(feed, 0, "", """{"host":"http://img.test/","hasMore":false,"videoList":[]}""")
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = VIPZVideoBannerFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content + 1, page).commitNow()

        assertTrue(support.waitFor { page.requireView().findViewById<View>(R.id.empty_state).visibility == View.VISIBLE })
    }

    @Test
    fun aContentBannerOpensItsTarget() {
        val opened = mutableListOf<String>()
        ServiceLocator.instance.register(ContentLauncher::class.java, object : ContentLauncher {
            override fun launchFromFragment(fragment: Fragment, launcher: ActivityResultLauncher<Intent>, contentId: String, whoRequest: Int) {
                opened += contentId
            }
            override fun launchContent(activity: Activity, requestCode: Int, contentId: String, whoRequest: Int) {}
        })
        // The home summary stored a type-0 banner whose target is the content c9 (kind 0), in the
        // place of the VIP-card banner.
        DatabaseManager.getInstance().setContext(RuntimeEnvironment.getApplication())
        DatabaseManager.getInstance().saveVideoBanners(DatabaseConfig.getDefaultDatabaseName(), listOf(
            BannerInfo(7L, 1, 0, "c.jpg", "", null, "Book", "", Meta.MetaEntry().apply { value = "c9"; count = 0 })))
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = VIPZVideoBannerFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content + 1, page).commitNow()

        assertTrue(support.waitFor { page.childFragmentManager.fragments.any { it is VIPZVideoRecBannerItemFragment && it.view != null } })
        page.childFragmentManager.fragments.first { it is VIPZVideoRecBannerItemFragment }.requireView().findViewById<View>(R.id.banner_image).performClick()
        assertEquals(listOf("c9"), opened)
    }

    @Test
    fun theZoneTabShowsTheBannerPageFirstAndAGridPerChannel() {
        DatabaseManager.getInstance().setContext(RuntimeEnvironment.getApplication())
        DatabaseManager.getInstance().saveColumns(
            DatabaseConfig.getDefaultDatabaseName(), DatabaseConfig.getVideoType(), listOf(ColumnInfo(null, 1, "31", "Drama"))
        )
        val host = Robolectric.buildActivity(Host::class.java).setup().visible().get()
        val tab = VIPZVideoFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content + 1, tab).commitNow()

        val tabs = tab.requireView().findViewById<TabLayout>(app.R.id.tab_layout)
        assertTrue(support.waitFor { tabs.tabCount == 2 })
        assertTrue(support.waitFor { tab.childFragmentManager.fragments.any { it is VIPZVideoBannerFragment && it.view != null } })
        val banner = tab.childFragmentManager.fragments.first { it is VIPZVideoBannerFragment }
        val grid = banner.requireView().findViewById<RecyclerView>(R.id.list)
        assertTrue(support.waitFor { grid.childCount == 2 })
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
    }
}
