package com.kl.codeo

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.navigation.ActivityNavigator
import app.request.task.SignInRequest
import app.model.task.SignInParams
import app.service.ServiceLocator
import app.wallet.WalletState
import checkin.view.CheckInPresenter
import com.kl.services_task.CheckInPresenterImpl
import dialog.CommonDialog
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

/** The home screen's floating button: today's sign-in gift, claimed at the server (request 210). */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var s: StartSupport
    private val signIn = SignInRequest(SignInParams()) {}.tag

    @Before
    fun setUp() {
        s = StartSupport()
        // The request layer as start-up sets it up.
        app.loader2.CacheManager.getInstance().initialize(s.app)
        app.net.SessionHelper.applyAppConfig(config.AppConfig.instance, "en", "US")
        // Registered as the start-up's route table does.
        ServiceLocator.instance.register(CheckInPresenter::class.java, CheckInPresenterImpl())
        ServiceLocator.instance.register(home.HomeActivity::class.java, ActivityNavigator.instance)
        ServiceLocator.instance.register(WalletState::class.java, object : WalletState {
            override var diamonds: Long = 0
            override var points: Long = 0
            override fun refresh(needWait: Boolean) {}
        })
    }

    @After
    fun tearDown() = s.close()

    /** Opens home the way the home route does. */
    private fun openHome(): MainActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigator.instance.openMainWithBundle(host, "", null)
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun finishingHomeStartsNoScreen() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        home.get().finish()
        home.destroy()
        assertEquals(null, shadowOf(home.get()).nextStartedActivity)
    }

    @Test
    fun theFloatingButtonClaimsTheGiftAndShowsTheReward() {
        s.backend.answer(signIn, 0, "", """{"isCheckedIn":true,"points":5,"host":"","signDate":"d","rewardInfo":{"name":"Gift","imagePath":"a.png","points":5}}""")
        val home = openHome()
        val fab = home.findViewById<View>(R.id.btn_fab)

        fab.performClick()
        s.idle(1500)

        assertTrue(s.backend.calls().any { it.name == signIn })
        val reward = ShadowDialog.getShownDialogs().filterIsInstance<CommonDialog>().single()
        assertEquals("Gift", reward.findViewById<TextView>(R.id.dialog_reward_title)!!.text.toString())
        assertEquals("5", reward.findViewById<TextView>(R.id.dialog_reward_description)!!.text.toString())
        assertEquals(View.GONE, fab.visibility)
    }

    @Test
    fun aRefusedClaimOnlyToasts() {
        s.backend.answer(signIn, 1900, "", "null")
        val home = openHome()

        home.findViewById<View>(R.id.btn_fab).performClick()
        s.idle(1500)

        assertTrue(s.backend.calls().any { it.name == signIn })
        assertEquals(1, ShadowToast.shownToastCount())
        assertFalse(ShadowDialog.getShownDialogs().any { it is CommonDialog })
    }
}
