package app.startup

import android.content.Context

/** A step that runs around the app's start-up: before its modules are set up and after. */
interface StartupHook {
    fun onPreInit(context: Context)

    fun onPostInit(context: Context)
}
