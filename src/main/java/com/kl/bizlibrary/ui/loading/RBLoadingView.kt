package com.kl.bizlibrary.ui.loading

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import app.R

/**
 * A page's loading state over its content: a spinner while loading, a tap-to-retry mark after a
 * failure, nothing once the content is shown. It blocks touches to the content while visible.
 */
class RBLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val progress = ProgressBar(context)
    private val retry = ImageView(context)
    private var onRetry: (() -> Unit)? = null

    init {
        isClickable = true
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(progress, LayoutParams(size, size, Gravity.CENTER))
        retry.setImageResource(R.drawable.ic_loading_retry)
        retry.visibility = GONE
        retry.setOnClickListener {
            showLoading()
            onRetry?.invoke()
        }
        addView(retry, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Called when the user taps retry after an error; the spinner shows again first. */
    fun setOnRetryListener(listener: () -> Unit) {
        onRetry = listener
    }

    fun showLoading() {
        visibility = VISIBLE
        progress.visibility = VISIBLE
        retry.visibility = GONE
    }

    fun showError() {
        visibility = VISIBLE
        progress.visibility = GONE
        retry.visibility = VISIBLE
    }

    /** Takes the view away so the content shows. */
    fun showContent() {
        visibility = GONE
    }

    fun hideLoading() = showContent()

    fun show() = showLoading()

    fun hide() = showContent()
}
