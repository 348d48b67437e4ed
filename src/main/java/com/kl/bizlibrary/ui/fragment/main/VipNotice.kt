package com.kl.bizlibrary.ui.fragment.main

import android.app.Activity
import prompt.PromptDialog

/** The notice a non-VIP user gets on a VIP list: closing it opens the VIP card ([onClosed]). */
class VipNotice(private val onClosed: () -> Unit) {
    fun show(activity: Activity) {
        PromptDialog(activity, null).apply {
            setOnDismissListener { onClosed() }
        }.show()
    }
}
