package com.kl.module_me

import android.content.Intent
import android.util.Base64
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.kl.module_me.MeTestSupport.Companion.ACCOUNT_DELETION
import com.kl.module_me.MeTestSupport.Companion.ACCOUNT_ID
import com.kl.module_me.MeTestSupport.Companion.INVITE_CHECK
import com.kl.module_me.MeTestSupport.Companion.INVITE_SUBMIT
import com.kl.module_me.MeTestSupport.Companion.REPORT
import com.kl.module_me.MeTestSupport.Companion.SOCIAL_BIND
import com.kl.module_me.MeTestSupport.Companion.SOCIAL_CHECK
import com.kl.module_me.ui.activity.DeleteAccountActivity
import com.kl.module_me.ui.activity.InvitationCodeActivity
import com.kl.module_me.ui.activity.LinkedActivity
import com.kl.module_me.ui.activity.ReportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The account pages: invitation code, deleting the account, reporting content, linking Google. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private lateinit var t: MeTestSupport

    @Before
    fun setUp() {
        t = MeTestSupport()
    }

    @After
    fun tearDown() = t.close()

    @Test
    fun anInvitationCodeIsCheckedThenRedeemed() {
        val page = Robolectric.buildActivity(InvitationCodeActivity::class.java).setup().visible().get()
        assertEquals("12345678", page.findViewById<TextView>(app.R.id.tvUserId).text.toString())
        val code = page.findViewById<EditText>(app.R.id.etInvitationCode)
        val exchange = page.findViewById<TextView>(app.R.id.tvExchange)

        exchange.performClick()
        assertTrue(ShadowToast.showedToast(""))
        assertFalse(t.sent(INVITE_CHECK))

        t.answer(INVITE_CHECK, """{"status":1}""")
        t.answer(INVITE_SUBMIT, "{}")
        code.setText("FRIEND42")
        exchange.performClick()

        t.waitFor("the redeemed code") { t.sent(INVITE_SUBMIT) && code.text.isEmpty() }
        assertEquals("FRIEND42", t.bodyOf(INVITE_CHECK).getString("inviteCode"))
        assertEquals("FRIEND42", t.bodyOf(INVITE_SUBMIT).getString("inviteCode"))
        assertEquals("12345678", t.bodyOf(INVITE_SUBMIT).getString("token"))
    }

    @Test
    fun aCodeThatFailsTheCheckIsNotRedeemed() {
        val page = Robolectric.buildActivity(InvitationCodeActivity::class.java).setup().visible().get()
        t.answer(INVITE_CHECK, """{"status":0}""")
        page.findViewById<EditText>(app.R.id.etInvitationCode).setText("USED")

        page.findViewById<TextView>(app.R.id.tvExchange).performClick()

        t.waitFor("the check") { t.sent(INVITE_CHECK) }
        Thread.sleep(300)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertFalse(t.sent(INVITE_SUBMIT))
        assertEquals("USED", page.findViewById<EditText>(app.R.id.etInvitationCode).text.toString())
    }

    @Test
    fun theAccountIsDeletedWithItsReasonOnceEveryConditionIsAgreedTo() {
        val page = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().visible().get()
        val submit = page.findViewById<TextView>(app.R.id.tvSubmit)
        val conditions = page.findViewById<RecyclerView>(app.R.id.rvAgreedConditions)
        conditions.measure(0, 0)
        conditions.layout(0, 0, 1080, 2000)
        assertFalse(submit.isEnabled)
        for (i in 0 until conditions.adapter!!.itemCount) {
            conditions.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<CheckBox>(app.R.id.condition_check).performClick()
        }
        assertTrue(submit.isEnabled)
        page.findViewById<EditText>(app.R.id.etContent).setText("too busy")
        t.answer(ACCOUNT_DELETION, "{}")

        submit.performClick()

        t.waitFor("the deletion") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val reason = t.bodyOf(ACCOUNT_DELETION).getString("reasonBase64")
        assertEquals("too busy", String(Base64.decode(reason, Base64.NO_WRAP)))
        ShadowDialog.getLatestDialog().findViewById<TextView>(app.R.id.dialog_confirm).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun aRefusedDeletionKeepsThePage() {
        val page = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().visible().get()
        t.fail(ACCOUNT_DELETION, 2)

        page.findViewById<TextView>(app.R.id.tvSubmit).performClick()

        t.waitFor("the refusal") { ShadowToast.shownToastCount() > 0 }
        assertFalse(page.isFinishing)
    }

    @Test
    fun aReportSendsItsReasonAndDescription() {
        val open = Intent(t.app, ReportActivity::class.java).putExtra("", "comic-7")
        val page = Robolectric.buildActivity(ReportActivity::class.java, open).setup().visible().get()
        val submit = page.findViewById<TextView>(app.R.id.submitButton)
        assertFalse(submit.isEnabled)
        page.findViewById<TextView>(app.R.id.copyrightOption).performClick()
        page.findViewById<EditText>(app.R.id.reportDescriptionInput).setText("copied pages")
        assertTrue(submit.isEnabled)
        t.answer(REPORT, "true")

        submit.performClick()

        t.waitFor("the sent report") { page.isFinishing }
        val sent = t.bodyOf(REPORT)
        assertEquals("comic-7", sent.getString("contentId"))
        assertEquals(1, sent.getInt("reportType"))
        assertEquals("copied pages", sent.getString("reportContent"))
    }

    @Test
    fun aGoogleAccountFromItsSignInResultIsLinked() {
        t.answer(SOCIAL_CHECK, "false")
        t.answer(ACCOUNT_ID, "true")
        t.answer(SOCIAL_BIND, "true")
        val open = Intent(t.app, LinkedActivity::class.java).putExtra("", true)
        val page = Robolectric.buildActivity(LinkedActivity::class.java, open).setup().visible().get()
        val link = page.findViewById<TextView>(app.R.id.tv_google_link)
        assertTrue(link.isEnabled)
        // A signed-in account with its id, built by the Play services library's own factory.
        val account = GoogleSignInAccount.zaa(
            "g-1001", null, "reader@example.com", "Reader", null, null, null, 4_000_000_000L, "g-1001", emptySet<com.google.android.gms.common.api.Scope>()
        )

        page.onSignInSuccess(account)

        t.waitFor("the linked account") { !link.isEnabled }
        assertEquals(account.id, t.bodyOf(SOCIAL_CHECK).getString("googleId"))
        assertEquals("12345678", t.bodyOf(ACCOUNT_ID).getString("id"))
        assertEquals(account.id, t.bodyOf(SOCIAL_BIND).getJSONObject("googleLoginInfo").getString("id"))
        assertTrue(page.findViewById<ImageView>(app.R.id.iv_google_icon).isSelected)
        assertTrue(t.opened.contains("third:1:${account.id}"))
    }
}
