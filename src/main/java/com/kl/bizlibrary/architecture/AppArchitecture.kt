package com.kl.bizlibrary.architecture

import android.app.Application

/** The business layer's base: it holds the application that start-up hands it first. */
class AppArchitecture private constructor() {

    var application: Application? = null
        private set

    fun init(app: Application) {
        application = app
    }

    companion object {
        @JvmField
        val instance = AppArchitecture()
    }
}
