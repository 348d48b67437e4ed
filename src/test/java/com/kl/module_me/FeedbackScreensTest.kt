package com.kl.module_me

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.util.Base64
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.kl.bizlibrary.ui.PinchImageView
import com.kl.module_me.MeTestSupport.Companion.FEEDBACK_LIST
import com.kl.module_me.MeTestSupport.Companion.FEEDBACK_SUBMIT
import com.kl.module_me.MeTestSupport.Companion.REPLY_DETAIL
import com.kl.module_me.ui.activity.AnswerActivity
import com.kl.module_me.ui.activity.FeedbackActivity
import com.kl.module_me.ui.activity.QuestionAndAnswerActivity
import com.kl.module_me.ui.activity.ReplyPicShowActivity
import com.kl.module_me.ui.activity.ReplyShowActivity
import com.kl.module_me.ui.activity.ThanksFeedbackActivity
import com.kl.module_me.ui.fragment.FeedbackFragment
import com.kl.module_me.ui.reddot.TagTextView
import com.yalantis.ucrop.UCrop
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Feedback: the form, the history with its replies, and the help pages. */
@RunWith(RobolectricTestRunner::class)
class FeedbackScreensTest {
    private lateinit var t: MeTestSupport

    @Before
    fun setUp() {
        t = MeTestSupport()
        t.answer(FEEDBACK_LIST, "[]")
    }

    @After
    fun tearDown() = t.close()

    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    private fun layout(list: RecyclerView) {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
    }

    /** A cropped picture as the crop screen hands it back: written to the file the form named. */
    private fun deliverCroppedPicture(page: FeedbackActivity, cropped: Uri) {
        File(cropped.path!!).outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The crop screen was started for its result under uCrop's request code.
        val cropScreen = Intent("crop")
        page.startActivityForResult(cropScreen, UCrop.REQUEST_CROP)
        shadowOf(page).receiveResult(cropScreen, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped))
    }

    @Test
    fun feedbackIsRefusedWithoutTextAndSentWithTextAndTwoPictures() {
        val page = Robolectric.buildActivity(FeedbackActivity::class.java).setup().visible().get()
        t.waitFor("the form") { page.supportFragmentManager.fragments.any { it is FeedbackFragment } }
        val form = page.supportFragmentManager.fragments.filterIsInstance<FeedbackFragment>().single().requireView()
        val submit = form.findViewById<TextView>(app.R.id.tv_submit)
        assertFalse(submit.isEnabled)
        form.findViewById<EditText>(app.R.id.et_description).setText("   ")
        assertFalse(submit.isEnabled)

        form.findViewById<TextView>(app.R.id.tv_app_error).performClick()
        form.findViewById<EditText>(app.R.id.et_email).setText("reader@example.com")
        form.findViewById<EditText>(app.R.id.et_description).setText("pages load slowly")
        deliverCroppedPicture(page, Uri.fromFile(File(t.app.cacheDir, "crop_1")))
        deliverCroppedPicture(page, Uri.fromFile(File(t.app.cacheDir, "crop_2")))
        val pictures = form.findViewById<RecyclerView>(app.R.id.rv_add_picture)
        assertEquals(2, pictures.adapter!!.itemCount)
        assertTrue(submit.isEnabled)
        t.answer(FEEDBACK_SUBMIT, "true")

        submit.performClick()

        t.waitFor("the thanks page") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(ThanksFeedbackActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
        val sent = t.bodyOf(FEEDBACK_SUBMIT)
        assertEquals("1", sent.getString("category"))
        assertEquals("reader@example.com", sent.getString("contact"))
        assertEquals(b64("pages load slowly"), sent.getString("content"))
        assertEquals(2, sent.getJSONArray("attachments").length())
    }

    @Test
    fun aFeedbackTheServerRefusesLeavesTheFormOpenWithoutTheSpinner() {
        val page = Robolectric.buildActivity(FeedbackActivity::class.java).setup().visible().get()
        t.waitFor("the form") { page.supportFragmentManager.fragments.any { it is FeedbackFragment } }
        val form = page.supportFragmentManager.fragments.filterIsInstance<FeedbackFragment>().single().requireView()
        form.findViewById<EditText>(app.R.id.et_description).setText("pages load slowly")
        t.fail(FEEDBACK_SUBMIT, 500)

        form.findViewById<TextView>(app.R.id.tv_submit).performClick()

        t.waitFor("the refused feedback") { t.sent(FEEDBACK_SUBMIT) && !ShadowDialog.getLatestDialog().isShowing }
        assertFalse(page.isFinishing)
    }

    @Test
    fun aPictureTappedAgainIsRemovedFromTheFeedback() {
        val page = Robolectric.buildActivity(FeedbackActivity::class.java).setup().visible().get()
        t.waitFor("the form") { page.supportFragmentManager.fragments.any { it is FeedbackFragment } }
        val form = page.supportFragmentManager.fragments.filterIsInstance<FeedbackFragment>().single().requireView()
        deliverCroppedPicture(page, Uri.fromFile(File(t.app.cacheDir, "crop_1")))
        deliverCroppedPicture(page, Uri.fromFile(File(t.app.cacheDir, "crop_2")))
        val pictures = form.findViewById<RecyclerView>(app.R.id.rv_add_picture)
        layout(pictures)

        pictures.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(app.R.id.ivOverlay).performClick()

        assertEquals(1, pictures.adapter!!.itemCount)
        form.findViewById<EditText>(app.R.id.et_description).setText("one picture")
        t.answer(FEEDBACK_SUBMIT, "true")
        form.findViewById<TextView>(app.R.id.tv_submit).performClick()
        t.waitFor("the sent feedback") { t.sent(FEEDBACK_SUBMIT) }
        assertEquals(1, t.bodyOf(FEEDBACK_SUBMIT).getJSONArray("attachments").length())
    }

    @Test
    fun aReplyOpenedFromTheHistoryIsMarkedRead() {
        val unread = """[{"subtitle":"${b64("crash on start")}","active":true,"link":"","tags":[],
            "details":{"code":"reply-9","url":"${b64("fixed in the next version")}","visible":false,"keywords":[]}}]"""
        t.answer(FEEDBACK_LIST, unread)
        val controller = Robolectric.buildActivity(FeedbackActivity::class.java).setup().visible()
        val page = controller.get()
        val tabs = page.findViewById<TabLayout>(app.R.id.tab_layout)
        t.waitFor("the unread badge") { tabs.getTabAt(1)!!.badge != null }
        tabs.getTabAt(1)!!.select()
        t.waitFor("the history") { page.findViewById<RecyclerView>(app.R.id.rv_reply)?.adapter?.itemCount == 1 }
        val history = page.findViewById<RecyclerView>(app.R.id.rv_reply)
        layout(history)
        val row = history.findViewHolderForAdapterPosition(0)!!.itemView
        val text = row.findViewById<TagTextView>(app.R.id.tvContent)
        assertEquals("1.crash on start", text.text.toString())
        assertEquals(".", text.tagText)

        row.performClick()
        val open = shadowOf(page).nextStartedActivity
        assertEquals(ReplyShowActivity::class.java.name, open.component!!.className)
        t.answer(REPLY_DETAIL, """{"isDeleted":false}""")
        val reply = Robolectric.buildActivity(ReplyShowActivity::class.java, open).setup().visible().get()
        assertEquals("fixed in the next version", reply.findViewById<TextView>(app.R.id.tv_reply_detail).text.toString())
        t.waitFor("the reply read") { t.sent(REPLY_DETAIL) }
        assertEquals("reply-9", t.bodyOf(REPLY_DETAIL).getString("replyId"))

        t.answer(FEEDBACK_LIST, unread.replace("\"visible\":false", "\"visible\":true"))
        controller.pause().resume()
        t.waitFor("the badge gone") { tabs.getTabAt(1)!!.badge == null }
    }

    /** The reply to the one feedback of [feedbackList], opened from the history tab. */
    private fun openReply(feedbackList: String): ReplyShowActivity {
        t.answer(FEEDBACK_LIST, feedbackList)
        val page = Robolectric.buildActivity(FeedbackActivity::class.java).setup().visible().get()
        page.findViewById<TabLayout>(app.R.id.tab_layout).getTabAt(1)!!.select()
        t.waitFor("the history") { page.findViewById<RecyclerView>(app.R.id.rv_reply)?.adapter?.itemCount == 1 }
        val history = page.findViewById<RecyclerView>(app.R.id.rv_reply)
        layout(history)
        history.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return Robolectric.buildActivity(ReplyShowActivity::class.java, shadowOf(page).nextStartedActivity).setup().visible().get()
    }

    @Test
    fun aReplyWithoutALinkOpens() {
        val reply = openReply("""[{"subtitle":"${b64("crash on start")}","active":true,"tags":[],
            "details":{"code":"reply-9","url":"${b64("fixed in the next version")}","visible":true,"keywords":[]}}]""")

        assertEquals("fixed in the next version", reply.findViewById<TextView>(app.R.id.tv_reply_detail).text.toString())
    }

    @Test
    fun aReplyPictureZoomedWithTwoFingersPansFromWhereTheFingerIs() {
        val reply = openReply("""[{"subtitle":"${b64("crash on start")}","active":true,"link":"http://img.test","tags":[],
            "details":{"code":"reply-9","url":"${b64("see the picture")}","visible":true,"keywords":["/r1.png"]}}]""")
        val pictures = reply.findViewById<RecyclerView>(app.R.id.rv_reply_img_list)
        layout(pictures)
        pictures.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val shown = Robolectric.buildActivity(ReplyPicShowActivity::class.java, shadowOf(reply).nextStartedActivity).setup().visible().get()
        val picture = shown.findViewById<PinchImageView>(app.R.id.iv_picture)

        // Two fingers spread apart (zoom in), the second lifts, and the first moves on 10 px.
        var time = 0L
        fun touch(action: Int, vararg points: Pair<Float, Float>) {
            val ids = Array(points.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(points.size) { MotionEvent.PointerCoords().apply { x = points[it].first; y = points[it].second; pressure = 1f; size = 1f } }
            time += 20
            picture.dispatchTouchEvent(MotionEvent.obtain(0, time, action, points.size, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        val secondDown = MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        val secondUp = MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        touch(MotionEvent.ACTION_DOWN, 100f to 200f)
        touch(secondDown, 100f to 200f, 300f to 200f)
        touch(MotionEvent.ACTION_MOVE, 60f to 200f, 340f to 200f)
        touch(MotionEvent.ACTION_MOVE, 20f to 200f, 380f to 200f)
        touch(MotionEvent.ACTION_MOVE, 0f to 200f, 400f to 200f)
        touch(secondUp, 0f to 200f, 400f to 200f)
        assertTrue(picture.currentScale > 1f)
        fun shiftX() = FloatArray(9).also { picture.imageMatrix.getValues(it) }[Matrix.MTRANS_X]
        val before = shiftX()

        touch(MotionEvent.ACTION_MOVE, 10f to 200f)

        assertEquals(10f, shiftX() - before, 0.01f)
    }

    @Test
    fun theHelpTreeOpensItsGroupsAndAQuestionOpensItsAnswer() {
        val page = Robolectric.buildActivity(QuestionAndAnswerActivity::class.java).setup().visible().get()
        val tree = page.findViewById<RecyclerView>(app.R.id.recycler_view)
        // Four groups; the first starts open with its three questions.
        t.waitFor("the groups") { tree.adapter!!.itemCount == 7 }
        layout(tree)

        tree.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals(9, tree.adapter!!.itemCount)
        layout(tree)
        Thread.sleep(1100) // one tap a second
        tree.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val answer = shadowOf(page).nextStartedActivity
        assertEquals(AnswerActivity::class.java.name, answer.component!!.className)

        Thread.sleep(1100)
        page.findViewById<android.view.View>(app.R.id.frame_layout).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun anAnswerShowsItsQuestionWithoutTheNumber() {
        val open = Intent(t.app, AnswerActivity::class.java).putExtra("", "1.How do I restore purchases?")
        val page = Robolectric.buildActivity(AnswerActivity::class.java, open).setup().visible().get()
        assertEquals("How do I restore purchases?", page.findViewById<TextView>(app.R.id.tv_question_content).text.toString())
    }
}
