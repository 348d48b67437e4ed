/*
 * Shows one feedback entry and its reply, chosen by an index from the intent out of PromoStore's
 * promo list. initViews decodes the promo's Base64 subtitle as the feedback text and, for an
 * active promo only, its details' url as the reply text, and fills two horizontal image strips
 * with URLs built from the link's origin host plus each tag or reply keyword. When an active
 * promo's details are not visible, it calls ReplyViewModel.deleteReply with the details' code;
 * observeReplyState is registered last and only logs the boolean result.
 */
package com.kl.module_me.ui.activity

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.data.json.Promo
import feedback.ui.ReplyPicAdapter
import app.log.AppLogger
import app.net.SessionHelper
import res.Id
import app.res.LayoutRes
import store.PromoStore
import app.strings.AppBootstrap
import app.viewmodel2.ReplyViewModel

class ReplyShowActivity : BaseActivity() {
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView

    //RecyclerView
    private lateinit var rvFeedbackImgList: RecyclerView
    private lateinit var rvReplyImgList: RecyclerView

    //反馈布局
    private lateinit var clReply: ConstraintLayout
    private lateinit var tvFeedbackDetail: TextView
    private lateinit var tvReply: TextView
    private lateinit var tvReplyDetail: TextView
    private lateinit var tvFeedbackDes: TextView
    private lateinit var tvNoReplyYet: TextView


    //传递的当前的反馈信息
    private var replyIndex = 0

    //适配器
    private lateinit var feedbackAdapter: ReplyPicAdapter
    private lateinit var replyAdapter: ReplyPicAdapter
    /**
     * Owned by this activity and passed by reference to feedbackAdapter; it is filled before the
     * adapter is built, so no change notification is needed.
     */
    private val feedbackImages: MutableList<String> = ArrayList<String>()

    //数据源
    private val replyImages: MutableList<String> = ArrayList<String>()

    private val viewModel by lazy {
        ViewModelProvider(this).get(ReplyViewModel::class.java)
    }

    override fun onSaveState(savedInstanceState: Bundle) {
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    public override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)
        // Read before initViews, which uses it to pick the promo.
        replyIndex = getIntent().getIntExtra(AppBootstrap.getLocalizedString(30943), 0)
        setContentView(LayoutRes.activity_reply_show)
        swipeBackHelper.attach(this)
        initViews()
        bindBackButton()

        //最后再订阅更新
        observeReplyState()
    }

    private fun initViews() {
        // promoList may be null, and then currentPromo is null too.
        val promoList: MutableList<Promo?>? = PromoStore.instance.get().promos()
        val currentPromo: Promo? = promoList?.get(replyIndex)

        tvTitle = findViewById<TextView>(
            Id.tv_title
        )
        ivBack = findViewById<ImageView>(
            Id.iv_back
        )
        rvFeedbackImgList = findViewById<RecyclerView>(
            Id.rv_feedback_img_list
        )
        rvReplyImgList = findViewById<RecyclerView>(
            Id.rv_reply_img_list
        )



        clReply = findViewById<ConstraintLayout>(
            Id.cl_reply
        )
        tvFeedbackDetail = findViewById<TextView>(
            Id.tv_feedback_detail
        )
        tvReplyDetail = findViewById<TextView>(
            Id.tv_reply_detail
        )
        tvReply = findViewById<TextView>(
            Id.tv_reply
        )
        tvFeedbackDes = findViewById<TextView>(
            Id.tv_feedback_des
        )
        tvNoReplyYet = findViewById<TextView>(
            Id.tv_no_reply_yet
        )

        // The reply block shows only for an active promo; otherwise it is GONE and its text and
        // images are not shown.
        clReply.setVisibility(if (currentPromo != null && currentPromo.isActive()) View.VISIBLE else View.GONE)
        tvTitle.setText(AppBootstrap.getLocalizedString(60381))
        tvFeedbackDes.setText(AppBootstrap.getLocalizedString(60395))
        // The subtitle holds Base64 text whose bytes are read as UTF-8; for example, "aGk="
        // becomes "hi".
        tvFeedbackDetail.setText(
            String(
                Base64.decode(
                    currentPromo?.subtitle?.encodeToByteArray(), Base64.DEFAULT
                ), Charsets.UTF_8
            )
        )
        tvNoReplyYet.setText(AppBootstrap.getLocalizedString(60396))
        tvReply.setText(AppBootstrap.getLocalizedString(60397))

        if (currentPromo != null && currentPromo.isActive()) {
            val details = currentPromo.getDetails()
            // The reply text is carried Base64-encoded in the details' url field and decoded the
            // same way as the subtitle.
            tvReplyDetail.setText(
                String(
                    Base64.decode(
                        details?.url?.encodeToByteArray(), Base64.DEFAULT
                    ), Charsets.UTF_8
                )
            )
        }

        //反馈图片处理
        if (currentPromo == null) return
        // A null link is passed on as an empty string, and each image URL is this base with the
        // tag appended directly, with no separator added.
        val baseUrl: String = SessionHelper.resolveOriginHost(currentPromo.link ?: "")
        val tags = currentPromo.getTags()
        if (tags != null) {
            for (tag in tags) {
                feedbackImages.add(baseUrl + tag)
            }
        }

        // Both strips use the same item layout and differ only in their URL lists.
        feedbackAdapter = ReplyPicAdapter(this, LayoutRes.item_feedback_pic, feedbackImages)
        rvFeedbackImgList.setAdapter(feedbackAdapter)
        // Each strip scrolls horizontally in normal left-to-right order.
        val linearLayoutManager = LinearLayoutManager(
            this, RecyclerView.HORIZONTAL,
            false
        )
        rvFeedbackImgList.setLayoutManager(linearLayoutManager)
        //回复图片处理
        val replyKeywords = currentPromo.getDetails()?.keywords
        if (replyKeywords != null) {
            for (tag in replyKeywords) {
                replyImages.add(baseUrl + tag)
            }
        }

        replyAdapter = ReplyPicAdapter(this, LayoutRes.item_feedback_pic, replyImages)
        rvReplyImgList.setAdapter(replyAdapter)
        val linearLayoutManagerReply = LinearLayoutManager(
            this, RecyclerView.HORIZONTAL,
            false
        )
        rvReplyImgList.setLayoutManager(linearLayoutManagerReply)
        // This assumes an active promo always has details; only the active-but-not-visible case
        // triggers deleteReply, whose outcome arrives through viewModel.result.
        if (currentPromo.isActive() && !currentPromo.getDetails()!!.visible) {
            viewModel.deleteReply(currentPromo.getDetails()!!.code)
        }
    }

    private fun bindBackButton() {
        ivBack.setOnClickListener(View.OnClickListener { v: View? -> this.goBack() })
    }

    /**
     * LiveData keeps its latest value, so a result set before this registration is still delivered
     * once the activity starts; the value is only logged, with a string-table id as its tag.
     */
    private fun observeReplyState() {
        viewModel.result.observe(this, Observer { response: Boolean? ->
            AppLogger.print(AppBootstrap.getLocalizedString(30945), response.toString())
        })
    }


}
