/*
 * Runs a report screen: the target id and type come from the launching intent, the user picks one
 * of four exclusive reasons, and types a description whose character count is shown live. Tapping
 * submit shows a loading dialog and passes id, type, reason code and text to ReportViewModel; the
 * reportResult observer dismisses that dialog and, on true, shows a toast and closes the screen.
 * Keyboard visibility is tracked through GlobalLayoutListener callbacks, and while the keyboard is
 * up every touch first hides it. initActivity must set the layout and bind views before listeners
 * and the observer, since those use the lateinit fields.
 */
package com.kl.module_me.ui.activity

import util.GlobalLayoutListener
import toast.ToastHelper

import app.viewmodel2.ReportViewModel

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.kl.module_me.ui.RedStarTextView

import app.strings.AppBootstrap

import dialog.LoadingDialog

import base.BaseActivity

import res.R

/**
 * 举报界面
 */
class ReportActivity : BaseActivity(), View.OnClickListener, View.OnTouchListener, TextWatcher,
    GlobalLayoutListener.OnKeyboardChangeListener {

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvType: RedStarTextView
    private lateinit var tvViolatin: TextView
    private lateinit var tvCopyrightInfringement: TextView
    private lateinit var tvContentWrong: TextView
    private lateinit var tvPlagiarizedContent: TextView
    private lateinit var tvDescription: RedStarTextView
    private lateinit var etReportDes: EditText
    private lateinit var tvCount: TextView
    private lateinit var tvNote: TextView
    private lateinit var tvSubmit: TextView

    /**
     * Filled in initActivity; toString on a missing extra yields the text "null" rather than an
     * empty string.
     */
    private var targetId: String = ""       //举报对象ID
    private var targetType = 0              //举报对象类型
    /**
     * Kept in step with whichever option isSelected; the default 0 matches tvViolatin being
     * selected in bindViews.
     */
    private var reportReason = 0            //举报原因 0=内容违规, 1=版权问题, 2=内容错误, 3=抄袭
    /**
     * A new dialog is created on each submit tap, and the observer dismisses the most recent one.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Scoped to this activity through ViewModelProvider, and created lazily on first use in
     * observeReportResult.
     */
    private val viewModel: ReportViewModel by lazy {
        ViewModelProvider(this)[ReportViewModel::class.java]
    }

    // 键盘是否已经弹出
    private var keyboardVisible = false

    /**
     * Order matters: findViewById needs the content view set, and listeners and the observer need
     * the views bound.
     */
    override fun initActivity(savedInstanceState: Bundle?) {
        super.initActivity(savedInstanceState)

        setContentView(R.layout.activity_report)

        targetId = intent.getStringExtra(AppBootstrap.getLocalizedString(30770)).toString()
        // targetType falls back to 0 when the extra is absent.
        targetType = intent.getIntExtra(AppBootstrap.getLocalizedString(30073), 0)

        getPageHelper().attach(this)

        bindViews()
        bindClickListeners()
        observeReportResult()

    }

    private fun bindViews() {
        ivBack = findViewById(R.id.backButton)
        tvTitle = findViewById(R.id.titleView)
        tvType = findViewById(R.id.typeLabel)
        tvViolatin = findViewById(R.id.violationOption)
        tvCopyrightInfringement = findViewById(R.id.copyrightOption)
        tvContentWrong = findViewById(R.id.contentWrongOption)
        tvPlagiarizedContent = findViewById(R.id.plagiarismOption)
        tvDescription = findViewById(R.id.descriptionLabel)
        etReportDes = findViewById(R.id.reportDescriptionInput)
        tvCount = findViewById(R.id.countView)
        tvNote = findViewById(R.id.noteView)
        tvSubmit = findViewById(R.id.submitButton)

        // 设置初始状态
        tvViolatin.isSelected = true

        tvTitle.text = AppBootstrap.getLocalizedString(60056)
        tvType.text = AppBootstrap.getLocalizedString(60407)
        tvViolatin.text = AppBootstrap.getLocalizedString(60444)
        tvCopyrightInfringement.text = AppBootstrap.getLocalizedString(60445)
        tvContentWrong.text = AppBootstrap.getLocalizedString(60446)
        tvPlagiarizedContent.text = AppBootstrap.getLocalizedString(60447)
        tvDescription.text = AppBootstrap.getLocalizedString(60448)
        // Starts at "0" in the same format onTextChanged writes, so the label looks the same
        // before and after typing.
        tvCount.text = "0" + AppBootstrap.getLocalizedString(30948)
        tvNote.text =
            AppBootstrap.getLocalizedString(60449)
        tvSubmit.text = AppBootstrap.getLocalizedString(60417)

        // The true flag makes 15 a dip value, and the span covers the whole hint, so the hint
        // renders at 15dp whatever the input's own text size.
        val durationSize = AbsoluteSizeSpan(15, true)
        val hintSpanText = SpannableString(AppBootstrap.getLocalizedString(60416))
        hintSpanText.setSpan(durationSize, 0, hintSpanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        etReportDes.hint = hintSpanText
    }

    private fun bindClickListeners() {
        // The activity handles these clicks itself, and onClick tells them apart by view identity.
        tvViolatin.setOnClickListener(this)
        tvCopyrightInfringement.setOnClickListener(this)
        tvContentWrong.setOnClickListener(this)
        tvPlagiarizedContent.setOnClickListener(this)
        tvSubmit.setOnClickListener(this)

        etReportDes.setOnTouchListener(this)
        etReportDes.addTextChangedListener(this)
        ivBack.setOnClickListener { v -> onBack() }
        // 添加全局布局监听器
        val observer = etReportDes.viewTreeObserver
        // The listener is handed this activity as its OnKeyboardChangeListener, so onKeyboardShow
        // and onKeyboardHide keep keyboardVisible current.
        observer.addOnGlobalLayoutListener(GlobalLayoutListener(etReportDes, this))
    }

    private fun observeReportResult() {
        // Bound to this activity's lifecycle. On false the dialog is dismissed but the screen
        // stays open, so the user can submit again.
        viewModel.reportResult.observe(this) { result ->
            loadingDialog!!.dismiss()
            if (result!!) {
                ToastHelper.showToast(this, AppBootstrap.getLocalizedString(60450))
                finish()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 在文本发生变化之前调用
    }

    /**
     * Counts the whole current text, not just the change; typing "abc" shows "3" followed by the
     * suffix.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 在文本发生变化时调用
        var textSize: Int = s?.length ?: 0
        tvCount.text =
            textSize.toString() + AppBootstrap.getLocalizedString(30948)
    }

    override fun afterTextChanged(s: Editable?) {
        // 在文本发生变化之后调用
        tvSubmit.isEnabled = !etReportDes.text.isNullOrBlank()
    }

    /**
     * Once the description passes 4 lines, the parent is asked not to intercept, so a drag scrolls
     * the text inside the field instead of the page. Returning false lets the EditText handle the
     * event normally as well.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (etReportDes.lineCount > 4 && v != null) {
            v.parent?.requestDisallowInterceptTouchEvent(true)
        }
        // ACTION_MASK strips the pointer-index bits, so actions from a second finger still match
        // these cases.
        when (event?.action?.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_MOVE -> {
                // Dropping focusability during a drag lets the field scroll without taking focus.
                // ACTION_UP restores it and lets the parent intercept again.
                etReportDes.isFocusable = false
            }

            MotionEvent.ACTION_UP -> {
                etReportDes.isFocusable = true
                etReportDes.isFocusableInTouchMode = true
                v?.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    override fun onClick(v: View?) {
        when (v) {
            tvViolatin -> {
                if (tvViolatin.isSelected) return
                reportReason = 0
                tvViolatin.isSelected = true
                tvCopyrightInfringement.isSelected = false
                tvContentWrong.isSelected = false
                tvPlagiarizedContent.isSelected = false
                tvViolatin.setTextColor(Color.WHITE)
                tvCopyrightInfringement.setTextColor(ContextCompat.getColor(this, R.color.textColorUnselected))
                tvContentWrong.setTextColor(ContextCompat.getColor(this, R.color.textColorUnselected))
                tvPlagiarizedContent.setTextColor(ContextCompat.getColor(this, R.color.textColorUnselected))
            }

            tvCopyrightInfringement -> {
                if (tvCopyrightInfringement.isSelected) return
                reportReason = 1
                tvViolatin.isSelected = false
                tvCopyrightInfringement.isSelected = true
                tvContentWrong.isSelected = false
                tvPlagiarizedContent.isSelected = false
                tvViolatin.setTextColor(ContextCompat.getColor(this, R.color.textColorUnselected))
                tvCopyrightInfringement.setTextColor(Color.WHITE)
                tvContentWrong.setTextColor(ContextCompat.getColor(this, R.color.textColorUnselected))
                tvPlagiarizedContent.setTextColor(ContextCompat.getColor(this, R.color.textColorUnselected))
            }

            tvContentWrong -> {
                if (tvContentWrong.isSelected) return
                reportReason = 2
                tvViolatin.isSelected = false
                tvCopyrightInfringement.isSelected = false
                tvContentWrong.isSelected = true
                tvPlagiarizedContent.isSelected = false
                tvViolatin.setTextColor(ContextCompat.getColor(this, R.color.textColorUnselected))
                tvCopyrightInfringement.setTextColor(ContextCompat.getColor(this, R.color.textColorUnselected))
                tvContentWrong.setTextColor(Color.WHITE)
                tvPlagiarizedContent.setTextColor(ContextCompat.getColor(this, R.color.textColorUnselected))
            }

            tvPlagiarizedContent -> {
                if (tvPlagiarizedContent.isSelected) return
                reportReason = 3
                tvViolatin.isSelected = false
                tvCopyrightInfringement.isSelected = false
                tvContentWrong.isSelected = false
                tvPlagiarizedContent.isSelected = true
                tvViolatin.setTextColor(ContextCompat.getColor(this, R.color.textColorUnselected))
                tvCopyrightInfringement.setTextColor(ContextCompat.getColor(this, R.color.textColorUnselected))
                tvContentWrong.setTextColor(ContextCompat.getColor(this, R.color.textColorUnselected))
                tvPlagiarizedContent.setTextColor(Color.WHITE)
            }

            tvSubmit -> {
                // 提交按钮点击处理
                loadingDialog = LoadingDialog(this@ReportActivity)
                loadingDialog!!.show()
                viewModel.submitReport(targetId,targetType,reportReason,etReportDes.text.toString())
            }
        }
    }

    /**
     * Both hooks are empty, so the chosen reason and selection colors are not carried across by
     * them.
     */
    override fun onSaveState(savedInstanceState: Bundle) {}
    override fun onRestoreState(savedInstanceState: Bundle) {}

    override fun initData(savedInstanceState: Bundle) {

    }

    override fun initWidget(savedInstanceState: Bundle) {

    }

    override fun isFeatureEnabled(): Boolean {
        return false
    }

    override fun onKeyboardShow() {
        // 键盘弹出时的处理
        keyboardVisible = true
    }

    override fun onKeyboardHide() {
        // 键盘隐藏时的处理
        keyboardVisible = false
    }

    /**
     * Every touch passes through onTouchEvent first, so a touch anywhere, even on a child view,
     * hides a visible keyboard. Its result is discarded and super.dispatchTouchEvent still runs,
     * so the views receive the event either way.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        onTouchEvent(ev!!)
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 在触摸事件中判断键盘是否存在并隐藏键盘
        if (keyboardVisible) {
            // Hides the keyboard using the decor view's window token, which belongs to the whole
            // window, so it works whichever view has focus.
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            // 已消费软键盘键盘，不传递事件
            return true
        }
        return super.onTouchEvent(event)
    }

}
