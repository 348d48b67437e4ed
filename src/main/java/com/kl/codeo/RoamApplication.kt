package com.kl.codeo

import account.AccountManager
import android.app.Activity
import android.content.Context
import app.App
import app.account.AccountRepository
import app.db.manager.DatabaseManager
import bootstrap.AppInitializer
import storage.KeyValueStore

/**
 * The app's Application. It gives start-up (the splash and its initializer) the attribution and
 * account state it polls, the settings stores, the launcher icon and the module hooks.
 */
open class RoamApplication : App() {

    /** Start-up's initializer: the splash runs it and listens to its progress. */
    val initializer = AppInitializer()

    private val attribution = Attribution()
    private val account = Account()

    override fun onCreate() {
        super.onCreate()
        DatabaseManager.getInstance().setContext(this)
    }

    /** Install attribution: no attribution key is shipped, so the install counts as organic. */
    fun attribution(): Attribution = attribution

    /** The account part of start-up: ready once initialised; logged in with a full session. */
    fun account(): Account = account

    fun keyValueStore(): KeyValueStore = keyValueStore

    /** The prefs that AccountManager reads its tokens from: the same store. */
    fun sharedPrefs(): KeyValueStore = keyValueStore

    fun launcherIcon(): Int = applicationInfo.icon

    /** Start-up's service step; the registry is attached in [App.onCreate], nothing more is needed. */
    open fun initServices() {}

    /** Start-up's module step; the modules initialise themselves when first asked for. */
    open fun initModules() {}

    open fun onInitStart() {}

    open fun onInitFinished() {}

    class Attribution {
        @Volatile private var initialized = false
        @Volatile private var conversionReady = false
        private var entryClass: Class<out Activity>? = null

        fun init(context: Context, launcherIcon: Int, entry: Class<out Activity>?) {
            entryClass = entry
            initialized = true
            // Without an attribution key no conversion data arrives: there is nothing to wait for.
            conversionReady = true
        }

        fun isInitialized(): Boolean = initialized
        fun isConversionReady(): Boolean = conversionReady
        fun finishInit() {}
        fun isOrganic(): Boolean = true
        fun afId(): String = ""
        fun afRef(): String = ""
    }

    class Account {
        @Volatile private var ready = false

        fun init(context: Context) {
            ready = true
        }

        fun isReady(): Boolean = ready
        fun userId(): String = AccountRepository.instance.getUserId().orEmpty()
        fun isLoggedIn(): Boolean = AccountManager.getInstance().isFullyLoggedIn()
    }
}
