package com.kl.module_me

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountRepository
import app.ad.ContentAdLauncher
import app.db.manager.DatabaseManager
import app.navigation2.ContentLauncher
import app.service.ServiceLocator
import app.wallet.LoginRequest
import app.wallet.PurchaseHost
import app.wallet.Recharge
import audio.AudioNavigator
import checkin.view.CheckInPresenter
import com.google.android.material.tabs.TabLayout
import com.kl.module_me.ui.activity.BlockListActivity
import com.kl.module_me.ui.activity.SettingsActivity
import com.kl.module_me.ui.fragment.MeFragment
import dialog.UpdateDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.lang.reflect.Proxy

/** The Me tab (profile, recent history, menu), its settings and the block list. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    private lateinit var t: MeTestSupport

    /** The home screen's place for the Me tab. */
    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(android.widget.FrameLayout(this).apply { id = android.R.id.content + 1 })
            supportFragmentManager.beginTransaction().add(android.R.id.content + 1, MeFragment()).commitNow()
        }
    }

    /** Registers a route of another module that only records what it is asked. */
    private fun <T : Any> route(type: Class<T>, answer: Boolean = false) {
        val route = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "hashCode" -> 0
                "equals" -> false
                "toString" -> type.name
                else -> {
                    t.opened += method.name + args.orEmpty().filterIsInstance<String>().filter { it.isNotEmpty() }.joinToString("") { ":$it" }
                    if (method.returnType == Boolean::class.javaPrimitiveType) answer else null
                }
            }
        }
        ServiceLocator.instance.register(type, type.cast(route))
    }

    @Before
    fun setUp() {
        t = MeTestSupport()
        DatabaseManager.getInstance().setContext(t.app)
        listOf(ContentLauncher::class.java, ContentAdLauncher::class.java, AudioNavigator::class.java, Recharge::class.java,
            LoginRequest::class.java, PurchaseHost::class.java, CheckInPresenter::class.java).forEach { route(it) }
        t.answer(FEEDBACK_LIST, "[]")
    }

    @After
    fun tearDown() = t.close()

    private fun openMe(): Host = Robolectric.buildActivity(Host::class.java).setup().visible().get()

    private fun RecyclerView.row(position: Int) = run {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theMeTabShowsTheProfileAndTheRecentHistoryFromTheServer() {
        t.profile.vipLevel = 2
        t.profile.expireTime = Long.MAX_VALUE
        t.answer(RECENT, """[{"type":0,"kind":0,"contentId":"c1","title":"First"},{"type":2,"kind":1,"contentId":"v2","title":"Second"}]""")

        val host = openMe()

        assertEquals("Reader", host.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals("12345678", host.findViewById<TextView>(R.id.tv_id_content).text.toString())
        assertTrue(host.findViewById<TextView>(R.id.tv_is_vip).isSelected)
        val recent = host.findViewById<RecyclerView>(R.id.rv_recent_history)
        t.waitFor("the recent history") { recent.adapter?.itemCount == 2 }
        assertTrue(t.sent(RECENT))
        recent.row(0).performClick()
        recent.row(1).performClick()
        assertTrue(t.opened.containsAll(listOf("launchContent:c1", "openAudio:v2")))
    }

    @Test
    fun eachMenuEntryOpensItsScreenAndTheUpsellEntriesOnlyShowWithoutVip() {
        AccountRepository.instance.accountState.vipEnable = false
        val host = openMe()
        val menu = host.findViewById<RecyclerView>(R.id.rv_me_list)
        val started = mutableListOf<String>()
        for (i in 0 until menu.adapter!!.itemCount) {
            if (i == 6) continue // the update check, below
            menu.row(i).performClick()
            shadowOf(host).nextStartedActivity?.let { started += it.component!!.shortClassName.substringAfterLast('.') }
        }
        assertEquals(8, menu.adapter!!.itemCount)
        assertEquals(listOf("PurchaseRecordActivity", "FavorRecordActivity", "QuestionAndAnswerActivity", "SettingsActivity"), started)
        assertTrue(t.opened.containsAll(listOf("openRechargePage", "checkIn", "showPaymentDialog")))
        host.findViewById<TextView>(R.id.tv_join_vip).performClick()
        assertTrue(t.opened.contains("openVipCardPage"))
        host.findViewById<TextView>(R.id.tv_user_name).performClick()
        assertEquals("InformationActivity", shadowOf(host).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))
        host.findViewById<android.view.View>(R.id.cl_browse_history).performClick()
        assertEquals("WelroMexActivity", shadowOf(host).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))

        AccountRepository.instance.accountState.vipEnable = true
        val vipMenu = openMe().findViewById<RecyclerView>(R.id.rv_me_list)
        assertEquals(6, vipMenu.adapter!!.itemCount)
    }

    @Test
    fun redDotsMarkAnOpenCheckInAndAnUnreadReply() {
        AccountRepository.instance.accountState.vipEnable = false
        route(CheckInPresenter::class.java, answer = true)
        t.answer(FEEDBACK_LIST, """[{"subtitle":"","active":true,"link":"","tags":[],"details":{"code":"r1","url":"","visible":false,"keywords":[]}}]""")
        val menu = openMe().findViewById<RecyclerView>(R.id.rv_me_list)
        fun dot(position: Int) = menu.row(position).findViewById<com.kl.module_me.ui.reddot.TagTextView>(R.id.menu_tag).tagText

        t.waitFor("the red dots") { dot(1) == "." && dot(5) == "." } // check-in (1) and FAQ/feedback (7)
        assertEquals(listOf("", "", "", ""), listOf(0, 2, 3, 4).map { dot(it) })
    }

    @Test
    fun theUpdateCheckOffersOnlyANewerVersion() {
        val menu = openMe().findViewById<RecyclerView>(R.id.rv_me_list)
        val update = menu.row(4) // 0, 2, 6, 7, [8], 9 for a VIP
        t.answer(STARTUP, """{"isAvailable":true,"updateInfo":{"versionCode":0}}""")
        update.performClick()
        t.waitFor("the no-update toast") { ShadowToast.shownToastCount() == 1 }

        t.answer(STARTUP, """{"isAvailable":true,"updateInfo":{"versionCode":2147483647}}""")
        Thread.sleep(1000) // past the double-tap guard
        menu.row(4).performClick()
        t.waitFor("the update dialog") { ShadowDialog.getLatestDialog() is UpdateDialog }
    }

    @Test
    fun settingsClearTheCacheAndSwitchTheVipZoneForNonVipUsers() {
        AccountRepository.instance.accountState.vipEnable = false
        AccountRepository.instance.setGardaRixEnable(true)
        val cached = File(t.app.cacheDir, "page.bin").apply { writeBytes(ByteArray(2048)) }
        val page = Robolectric.buildActivity(SettingsActivity::class.java).setup().visible().get()
        val rows = page.findViewById<RecyclerView>(R.id.rv_settings)

        rows.row(6).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_confirm).performClick()
        assertFalse(cached.exists())
        assertTrue(ShadowToast.showedToast(""))

        // The switch turns the zone off; the server's answer (still on) is what is kept.
        t.answer(VIP_ZONE, """{"gardaRix":{"enabled":true}}""")
        rows.row(7).findViewById<SwitchCompat>(R.id.setting_switch).performClick()
        assertFalse(rows.row(7).findViewById<SwitchCompat>(R.id.setting_switch).isChecked)
        t.waitFor("the server's VIP-zone state") { t.sent(VIP_ZONE) && AccountRepository.instance.isGardaRixEnable() }

        AccountRepository.instance.accountState.vipEnable = true
        val vipRows = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rv_settings)
        assertEquals(7, vipRows.adapter!!.itemCount)
    }

    @Test
    fun settingsRowsOpenTheirPages() {
        val page = Robolectric.buildActivity(SettingsActivity::class.java).setup().visible().get()
        val rows = page.findViewById<RecyclerView>(R.id.rv_settings)
        val opened = (0..5).map { i ->
            rows.row(i).performClick()
            shadowOf(page).nextStartedActivity
        }
        assertEquals(listOf("InformationActivity", "LinkedActivity", "BlockListActivity", "AboutUsActivity", "CreatorCenterActivity",
            "DeleteAccountActivity"), opened.map { it.component!!.shortClassName.substringAfterLast('.') })
        assertTrue(opened[1].getBooleanExtra("", false))
    }

    @Test
    fun loggingOutFromSettingsGoesBackToTheLoginPage() {
        val page = Robolectric.buildActivity(SettingsActivity::class.java).setup().visible().get()

        page.findViewById<TextView>(R.id.tv_logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_confirm).performClick()

        t.waitFor("the login page") { "login" in t.opened }
        assertTrue(page.isFinishing)
    }

    @Test
    fun theBlockListShowsTheBlockedContentOfEachTab() {
        t.answer(BLOCKED, """{"host":"https://img/","hasMore":false,"items":[{"contentId":"c1","type":0,"title":"Hidden","createTime":"2025-01-02 10:00:00","config":{"path":"c1.png"}}]}""")
        val page = Robolectric.buildActivity(BlockListActivity::class.java).setup().visible().get()

        assertEquals(2, page.findViewById<TabLayout>(R.id.tab_layout).tabCount)
        t.waitFor("the blocked list") { t.sent(BLOCKED) }
        assertEquals(0, t.bodyOf(BLOCKED).getInt("contentType"))
        val root = page.window.decorView
        t.waitFor("the blocked row") {
            root.measure(0, 0)
            root.layout(0, 0, 1080, 1920)
            arrayListOf<android.view.View>().also { root.findViewsWithText(it, "Hidden", android.view.View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }
    }

    companion object {
        const val RECENT = "7"
        const val FEEDBACK_LIST = MeTestSupport.FEEDBACK_LIST
        const val STARTUP = "273"
        const val VIP_ZONE = "208"
        const val BLOCKED = "215"
    }
}
