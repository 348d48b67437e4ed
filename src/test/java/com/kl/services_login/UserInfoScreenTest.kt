package com.kl.services_login

import account.AccountManager
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import app.login.navigation.LoginNavigatorImpl
import app.strings.AppBootstrap
import com.kl.services_login.ui.PasswordActivity
import com.kl.services_login.ui.UserInfoActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import model.RegisterInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The profile page after sign-up, opened through the login navigator as its callers do. */
@RunWith(RobolectricTestRunner::class)
class UserInfoScreenTest {
    private lateinit var t: LoginTestSupport

    @Before
    fun setUp() {
        t = LoginTestSupport()
        AccountManager.getInstance().signInRequest.registerInfo = RegisterInfo()
    }

    @After
    fun tearDown() = t.close()

    private fun openProfilePage(registerMode: Boolean): UserInfoActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        if (registerMode) LoginNavigatorImpl().openUserInfoActivityForResult(caller, 20000, 1)
        else LoginNavigatorImpl().openUserInfoActivity(caller)
        val started = shadowOf(caller).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(UserInfoActivity::class.java, started).setup().visible().get()
    }

    private fun UserInfoActivity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun aNamedProfileGoesOnToThePasswordPage() {
        val screen = openProfilePage(registerMode = false)

        screen.findViewById<EditText>(R.id.etUserName).setText("New reader")
        screen.click(R.id.tvFemale)
        screen.click(R.id.tvNext)

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PasswordActivity::class.java.name, next.component!!.className)
        val info = AccountManager.getInstance().signInRequest.registerInfo
        assertEquals("New reader", info.name)
        assertEquals(1, info.gender)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun inRegisterModeThePasswordPageAnswersBackAndTheProfileCloses() {
        val screen = openProfilePage(registerMode = true)

        screen.findViewById<EditText>(R.id.etUserName).setText("Reader")
        screen.click(R.id.tvNext)

        val next = shadowOf(screen).nextStartedActivityForResult
        assertEquals(30000, next.requestCode)
        assertEquals(1, next.intent.getIntExtra(AppBootstrap.getLocalizedString(30748), 0))
        assertEquals(0, AccountManager.getInstance().signInRequest.registerInfo.gender)
        assertFalse(screen.isFinishing)
        shadowOf(screen).receiveResult(next.intent, Activity.RESULT_CANCELED, null)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun aPickedAvatarOpensTheCropScreenAndTheCroppedPictureBecomesTheAvatar() {
        val screen = openProfilePage(registerMode = false)
        val picture = File(screen.cacheDir, "picked.jpg")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        screen.click(R.id.clUserAvatar)
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        val crop = shadowOf(screen).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.component!!.className)
        assertFalse(Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get().isFinishing)
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)))
        assertTrue(screen.registerInfo.avatar!!.isNotEmpty())
    }

    @Test
    fun aMissingNameIsRefused() {
        val screen = openProfilePage(registerMode = false)

        screen.click(R.id.tvNext)

        assertNull(shadowOf(screen).nextStartedActivity)
        assertTrue(ShadowToast.shownToastCount() > 0)
        assertFalse(screen.isFinishing)
        assertNull(AccountManager.getInstance().signInRequest.registerInfo.name)
    }
}
