package com.kl.codeo

import android.app.Activity
import android.os.Bundle

/**
 * The app-link entry: an opened link starts the splash with the link as its data, where the
 * splash reads the invite parameters, and this screen closes.
 */
class CTAppLinkActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SplashActivity.startWithUri(this, intent?.data)
        finish()
    }

    companion object {
        /** The screen that attribution hands deep links to. */
        fun entryClass(): Class<out Activity> = CTAppLinkActivity::class.java
    }
}
