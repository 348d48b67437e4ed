package com.kl.services_task

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.R
import app.account.AccountRepository
import app.gamelist.GameListActivity
import app.loader2.CacheManager
import app.net.SessionHelper
import app.service.ServiceLocator
import app.wallet.WalletState
import backend.StubBackend
import checkin.view.CheckInPresenter
import com.google.android.material.tabs.TabLayout
import com.kl.services_task.ui.activity.RewardDetailActivity
import com.kl.services_task.ui.activity.TaskCenterActivity
import config.AppConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.kl.codeo.RoamApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sign.popup.SignRewardPopup
import java.time.Duration

/**
 * The task centre, check-in and game list through their screens and the registered check-in
 * entry, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class TaskCentreTest {
    private lateinit var backend: StubBackend
    private val wallet = Wallet()

    /** The wallet the task centre reads and writes the points balance through. */
    private class Wallet : WalletState {
        override var diamonds = 0L
        override var points = 0L
        var refreshes = 0
        override fun refresh(needWait: Boolean) {
            refreshes++
        }
    }

    @Before
    fun start() {
        backend = StubBackend.start(0)
        AppConfig.instance.baseUrl = backend.url()
        CacheManager.getInstance().initialize(RuntimeEnvironment.getApplication())
        SessionHelper.applyAppConfig(AppConfig.instance, "en", "US")
        AccountRepository.getInstance().accountState.accessToken = "tok"
        ServiceLocator.instance.register(WalletState::class.java, wallet)
        // Registered as the start-up's route table does.
        ServiceLocator.instance.register(CheckInPresenter::class.java, com.kl.services_task.CheckInPresenterImpl())
        backend.answer("245", 0, "", SIGN_CONFIG)
        backend.answer("252", 0, "", TASK_CENTER)
        backend.answer("323", 0, "", """{"enabled5":true,"items":[{"type":0,"finished":true}]}""")
    }

    @After
    fun stop() {
        backend.close()
        AccountRepository.getInstance().accountState.accessToken = ""
        AppConfig.instance.checkInEnabled = false
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting: $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    private fun bodyOf(name: String) = JSONObject(backend.calls().last { it.name == name }.body)

    private fun openTaskCentre(): TaskCenterActivity {
        val page = Robolectric.buildActivity(TaskCenterActivity::class.java).setup().visible().get()
        waitUntil("the check-in page") { page.findViewById<View>(R.id.tvSignIn) != null }
        return page
    }

    private fun TaskCenterActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun TaskCenterActivity.showTab(position: Int): RecyclerView {
        findViewById<ViewPager2>(R.id.vp2).setCurrentItem(position, false)
        waitUntil("tab $position") { taskRows() != null }
        return taskRows()!!
    }

    private fun TaskCenterActivity.taskRows(): RecyclerView? =
        findViewById<ViewPager2>(R.id.vp2).findViewById<RecyclerView?>(R.id.rvTasks)?.takeIf { it.childCount > 0 }

    @Test
    fun checkInEntryOfTheMeTabAndMainScreenOpensTheTaskCentre() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        ServiceLocator.getInstance().get(CheckInPresenter::class.java).checkIn(host)

        assertEquals(TaskCenterActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }

    @Test
    fun taskCentreShowsPointsSignStateAndTasksFromTheServer() {
        val page = openTaskCentre()

        assertEquals("100", page.text(R.id.tvPoint))
        assertEquals("3", page.text(R.id.tvSignCount))
        assertTrue(page.findViewById<View>(R.id.tvSignIn).isEnabled)
        val tabs = page.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(3, tabs.tabCount)
        waitUntil("the badges") { tabs.getTabAt(1)?.badge != null }
        assertNotNull("check-in open", tabs.getTabAt(0)?.badge)
        assertNull("no finished newcomer task", tabs.getTabAt(2)?.badge)

        val daily = page.showTab(1)
        assertEquals(2, daily.childCount)
        assertEquals("Read", daily.getChildAt(0).findViewById<TextView>(R.id.tvTaskTitle).text.toString())
        assertEquals("tok", bodyOf("252").getString("token"))
    }

    @Test
    fun checkingInOnceShowsTheSignedStateAndTheBonusPopup() {
        backend.answer("210", 0, "", """{"isCheckedIn":true,"points":110,"host":"https://img/",
            "rewardInfo":{"name":"Coin","imagePath":"c.png","expiryDays":0,"points":10},"signDate":"2025-01-02"}""")
        val page = openTaskCentre()

        page.findViewById<View>(R.id.tvSignIn).performClick()
        waitUntil("the signed state") { !page.findViewById<View>(R.id.tvSignIn).isEnabled }

        assertEquals("110", page.text(R.id.tvPoint))
        assertEquals("2025-01-02", bodyOf("210").getString("testSignTime"))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as SignRewardPopup
        assertTrue(popup.isShowing)
        assertEquals(1, popup.rvExtraBonus.adapter?.itemCount)
        assertFalse(ServiceLocator.getInstance().get(CheckInPresenter::class.java).canCheckIn())
    }

    @Test
    fun claimingAFinishedTaskChangesThePointsAndConfirms() {
        backend.answer("255", 0, "", """{"detail":{"name":"Coin","imagePath":"c.png","expiryDays":0,"points":20},
            "host":"https://img/","receivedDate":"2025-01-02","expiry":120}""")
        val page = openTaskCentre()
        val daily = page.showTab(1)
        // From now on the server's sign config reports the new balance too.
        backend.answer("245", 0, "", SIGN_CONFIG.replace("\"points\":100", "\"points\":120"))

        daily.getChildAt(0).findViewById<View>(R.id.tvTaskAction).performClick()
        waitUntil("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }

        waitUntil("the new points") { page.text(R.id.tvPoint) == "120" }
        assertEquals(120L, wallet.points)
        assertEquals("11", bodyOf("255").getString("taskId"))
        assertEquals(1, wallet.refreshes)
    }

    @Test
    fun gameListShowsTheServerGamesAndOpensOne() {
        backend.answer("228", 0, "", """{"baseUrl":"https://img/","gameList":[{"gameId":"g1","gameName":"Chess",
            "icon":{"url":"chess.png"},"players":12,"gameUrl":"https://games/chess"}]}""")
        val page = Robolectric.buildActivity(GameListActivity::class.java).setup().visible().get()
        val rows = page.findViewById<RecyclerView>(R.id.rvGames)
        waitUntil("the games") { rows.childCount > 0 }

        assertEquals("Chess", rows.getChildAt(0).findViewById<TextView>(R.id.tv_game_name).text.toString())
        assertEquals("12", rows.getChildAt(0).findViewById<TextView>(R.id.tv_players).text.toString())
        rows.getChildAt(0).performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://games/chess", opened.dataString)
    }

    @Test
    fun aClaimTheServerRefusesKeepsThePointsAndSaysWhy() {
        backend.answer("255", 1300, "already claimed", "null")
        val page = openTaskCentre()
        val daily = page.showTab(1)

        daily.getChildAt(0).findViewById<View>(R.id.tvTaskAction).performClick()
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("already claimed", ShadowToast.getTextOfLatestToast())
        assertEquals("100", page.text(R.id.tvPoint))
        assertEquals(0, wallet.refreshes)
    }

    @Test
    fun onlyAFinishedTaskCanBeClaimed() {
        val page = openTaskCentre()
        val daily = page.showTab(1)

        assertTrue(daily.getChildAt(0).findViewById<View>(R.id.tvTaskAction).isEnabled)
        assertFalse(daily.getChildAt(1).findViewById<View>(R.id.tvTaskAction).isEnabled)
    }

    @Test
    fun vipMembersAreNotAskedToCheckInWhileTheConfigSwitchesItOn() {
        assertTrue(AccountRepository.getInstance().isVipEnable())
        AppConfig.instance.checkInEnabled = true
        val page = openTaskCentre()

        assertFalse(page.findViewById<View>(R.id.tvSignIn).isEnabled)
        assertFalse(ServiceLocator.getInstance().get(CheckInPresenter::class.java).canCheckIn())

        AppConfig.instance.checkInEnabled = false
        assertTrue(ServiceLocator.getInstance().get(CheckInPresenter::class.java).canCheckIn())
    }

    @Test
    fun checkInEntryAsksTheServerForTodaysStatusAndFollowsIt() {
        backend.answer("210", 0, "", """{"isCheckedIn":true,"points":110,"host":"",
            "rewardInfo":{"name":"Coin","imagePath":"c.png"},"signDate":"2025-01-02"}""")
        val page = openTaskCentre()
        page.findViewById<View>(R.id.tvSignIn).performClick()
        waitUntil("the signed state") { !page.findViewById<View>(R.id.tvSignIn).isEnabled }
        val entry = ServiceLocator.getInstance().get(CheckInPresenter::class.java)

        // The server's status (148) says today is open again: the next poll sees it.
        assertFalse(entry.canCheckIn())
        waitUntil("the status answer") { entry.canCheckIn() }
        // Each ask after an answer sends the next one, so the stand-in may already hold a second.
        assertTrue(backend.calls().any { it.name == "397" })
    }

    @Test
    fun theMallEntryTakesTheStartUpsMallRouteAndOpensNothing() {
        (RuntimeEnvironment.getApplication() as RoamApplication).let { it.initializer.initBase(it) }
        val page = openTaskCentre()

        page.findViewById<View>(R.id.tvMall).performClick()

        // The points mall's page is in no file of the tree.
        assertNull(shadowOf(page).nextStartedActivity)
        assertFalse(page.isFinishing)
    }

    @Test
    fun rewardDetailListShowsTheRewardsReceived() {
        backend.answer("290", 0, "", """{"host":"https://img/","rewards":[{"name":"Coin","imagePath":"c.png","expiryDays":7,"points":10}]}""")
        val page = openTaskCentre()
        page.findViewById<View>(R.id.tvRewardDetail).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(RewardDetailActivity::class.java.name, next.component?.className)

        val detail = Robolectric.buildActivity(RewardDetailActivity::class.java, next).setup().visible().get()
        val rows = detail.findViewById<RecyclerView>(R.id.rvRewardDetail)
        waitUntil("the rewards") { rows.childCount > 0 }

        assertEquals("Coin", rows.getChildAt(0).findViewById<TextView>(R.id.tvRewardName).text.toString())
        assertEquals("7", rows.getChildAt(0).findViewById<TextView>(R.id.tvRewardExpiry).text.toString())
    }

    private companion object {
        const val SIGN_CONFIG = """{"isCheckedIn":false,"points":100,"host":"https://img/","currentDayTime":"2025-01-02",
            "signCount":3,"continuousSignRewardList":[{"rewardDays":7,"rewardType":1,"rewardName":"Bonus","imagePath":"b.png","amount":50}]}"""
        const val TASK_CENTER = """{"host":"https://img/","taskGroupList":[
            {"type":0,"tasks":[{"title":"Read","description":"Read a chapter","status":1,"taskId":11,"iconPath":"r.png","buttonText":"Claim","rewardPoints":20,"count":1},
                               {"title":"Watch","description":"Watch a video","status":0,"taskId":12,"iconPath":"w.png","buttonText":"Go","rewardPoints":30,"count":0}]},
            {"type":1,"tasks":[{"title":"Profile","status":2,"taskId":21,"iconPath":"p.png","rewardPoints":50}]}]}"""
    }
}
