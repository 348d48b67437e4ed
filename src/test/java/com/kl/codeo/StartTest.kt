package com.kl.codeo

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import androidx.viewpager2.widget.ViewPager2
import app.account.AccountRepository
import app.data.json.TokenRecord
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.service.ServiceLocator
import com.google.android.material.tabs.TabLayout
import com.kl.services_login.newv.Login2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var s: StartSupport

    @Before
    fun setUp() {
        s = StartSupport()
    }

    @After
    fun tearDown() = s.close()

    @Test
    fun withNoSavedSessionTheSplashShowsProgressThenTheLoginChallenge() {
        val splash = s.launch()
        assertTrue(splash is SplashActivity)

        val (intent, next) = s.follow(splash)

        assertTrue(next is Login2Activity)
        assertEquals(0, intent.getIntExtra("", -1))
        assertEquals("100%", s.progress.last())
        assertTrue(splash.isFinishing)
        // No saved tokens: the server is asked about this device's account before the login opens.
        val sync = app.request.account.DeviceSyncRequest(app.model.user.DeviceSyncParams()) {}.tag
        assertEquals("", org.json.JSONObject(s.backend.calls().last { it.name == sync }.body).getString("token"))
    }

    @Test
    fun withASavedSessionTheSplashOpensHomeWithItsTabs() {
        s.saveSession()
        // The start-up info offers an update, the notice an announcement, and the video home summary
        // (the server call of request 113) two columns.
        s.backend.answer(app.request.account.StartupRequest(app.model.startup.StartupParams()) {}.tag, 0, "",
            """{"isAvailable":true,"updateInfo":{"versionCode":9999,"content":"Version 2"}}""")
        s.backend.answer(app.request.account.NoticeRequest(app.params.notice.NoticeParams()) {}.tag, 0, "", """{"content":"Notice"}""")
        s.backend.answer("372", 0, "", """{"baseUrl":"http://img.test/","columns":[{"id":31,"name":"Drama"},{"id":32,"name":"Comedy"}]}""")
        app.offlinecache.CacheManager.instance = null
        val splash = s.launch()

        val (_, home) = s.follow(splash)

        assertTrue(home is MainActivity)
        // Start-up readies the offline chapter cache with the other caches.
        assertTrue(app.offlinecache.CacheManager.getInstance().context != null)
        val tabs = home.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(bootstrap.TabPagerAdapter.tabTypes.size, tabs.tabCount)
        s.idle(500)
        val pages = (home as MainActivity).supportFragmentManager.fragments.map { it.javaClass.simpleName }
        assertTrue(pages.toString(), pages.containsAll(listOf("VideoFragment", "VIPZVideoFragment", "MeFragment")))
        fun text(dialog: android.app.Dialog) = dialog.findViewById<android.widget.TextView>(R.id.dialog_message)!!.text.toString()
        assertEquals("Version 2", text(ShadowDialog.getShownDialogs().filterIsInstance<dialog.UpdateDialog>().single()))
        assertEquals("Notice", text(ShadowDialog.getShownDialogs().filterIsInstance<prompt.PromptDialog>().single()))

        // The video tab: the featured grid, then one tab per column; a column's grid asks for its id.
        tabs.getTabAt(bootstrap.TabPagerAdapter.typeToPosition.getValue(2))!!.select()
        s.idle(500)
        val video = home.supportFragmentManager.fragments.first { it.javaClass == com.kl.module_video.ui.VideoFragment::class.java }
        val strip = video.requireView().findViewById<TabLayout>(R.id.tab_layout)
        repeat(100) { if (strip.tabCount < 3) s.idle(50) }
        assertEquals(listOf("", "Drama", "Comedy"), (0 until strip.tabCount).map { strip.getTabAt(it)!!.text.toString() })
        strip.getTabAt(1)!!.select()
        val column = app.request.video.VideoColumnRequest(app.params.video.VideoColumnParams()) {}.tag
        repeat(100) { if (s.backend.calls().none { it.name == column }) s.idle(50) }
        assertEquals("31", org.json.JSONObject(s.backend.calls().first { it.name == column }.body).getString("columnId"))
        // Logged in: the bar that offers the login stays hidden.
        assertEquals(View.GONE, home.findViewById<View>(R.id.rl_floating_tab_user).visibility)
        assertTrue(splash.isFinishing)

        // The VIP zone (type 5) shows for a non-VIP account with the zone on, behind its agreement.
        val zone = tabs.getTabAt(bootstrap.TabPagerAdapter.typeToPosition.getValue(5))!!
        assertEquals(View.VISIBLE, zone.view.visibility)
        zone.select()
        val pager = home.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(bootstrap.TabPagerAdapter.typeToPosition.getValue(2), pager.currentItem)
        val agreement = ShadowDialog.getLatestDialog() as PrivacyDialog
        agreement.findViewById<View>(R.id.privacy_confirm)!!.performClick()
        assertEquals("com.kl.services_wallet.xshop.gvvc.ui.v1.activity.VipViewingCard2ndActivity",
            shadowOf(home).nextStartedActivityForResult.intent.component!!.className)
        agreement.findViewById<CheckBox>(R.id.agreement_checkbox)!!.isChecked = true
        agreement.findViewById<View>(R.id.privacy_confirm)!!.performClick()
        assertEquals(bootstrap.TabPagerAdapter.typeToPosition[5], pager.currentItem)
        assertFalse(agreement.isShowing)

        // A VIP account does not see the zone's tab.
        AccountRepository.getInstance().applyResult(true, TokenRecord().apply { accessToken = "12345678"; token = "s"; vipFlag = 1 }, null)
        home.updateTabBadgeVisibility()
        assertEquals(View.GONE, zone.view.visibility)
    }

    @Test
    fun anAppLinkReachesTheSplashAsItsOnlyScreenWithTheLink() {
        val link = android.net.Uri.parse("https://example.invalid/open?=INV42")
        val entry = org.robolectric.Robolectric.buildActivity(CTAppLinkActivity::class.java,
            android.content.Intent(android.content.Intent.ACTION_VIEW, link)).setup().get()

        val started = shadowOf(entry).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component!!.className)
        assertEquals(link, started.data)
        val clearTask = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(clearTask, started.flags and clearTask)
        assertTrue(entry.isFinishing)
    }

    /** Every route the start-up registers opens a screen of its module (or is the one that does). */
    @Test
    fun everyRegisteredRouteResolvesToItsImplementation() {
        val splash = s.launch()
        val locator = ServiceLocator.instance
        val expected = mapOf(
            routes.MainRoute::class.java to app.navigation.ActivityNavigator::class.java,
            home.HomeActivity::class.java to app.navigation.ActivityNavigator::class.java,
            loginapi.LogoutEvent::class.java to app.login.navigation.LoginNavigatorImpl::class.java,
            route.ChallengeRoute::class.java to app.login.navigation.LoginNavigatorImpl::class.java,
            loginapi.PermissionRoute::class.java to app.login.navigation.PermissionRouteImpl::class.java,
            auth.AuthService::class.java to authui.AuthServiceImpl::class.java,
            app.navigation2.ContentLauncher::class.java to contentui.ContentLauncherImpl::class.java,
            audio.AudioNavigator::class.java to audioui.AudioNavigatorImpl::class.java,
            checkin.view.CheckInPresenter::class.java to com.kl.services_task.CheckInPresenterImpl::class.java,
        )
        expected.forEach { (key, impl) -> assertEquals(key.name, impl, locator.get(key)!!.javaClass) }

        val opened = mutableListOf<String>()
        fun Activity.opens(block: (Activity) -> Unit) {
            block(this)
            opened += org.robolectric.Shadows.shadowOf(this).nextStartedActivity.component!!.shortClassName
        }
        splash.opens { locator.get(home.HomeActivity::class.java).openMainWithBundle(it, "", null) }
        splash.opens { locator.get(routes.MainRoute::class.java).openSplash(it, null) }
        splash.opens { locator.get(route.ChallengeRoute::class.java).openLoginActivityWithCode(it, 130) }
        splash.opens { locator.get(auth.AuthService::class.java).open(it, false) }
        splash.opens { locator.get(app.navigation2.ContentLauncher::class.java).launchContent(it, 0, "7", 8) }
        assertEquals(
            listOf(".MainActivity", ".SplashActivity", "com.kl.services_login.newv.Login2Activity",
                "com.kl.module_me.ui.activity.LinkedActivity", "app.manga.detail.MangaBookDetailActivity"),
            opened
        )
    }
}
