package lifecycle

import android.content.Context

/**
 * A module whose state lives in the app's stores: load reads it back, reset clears it.
 */
interface ContextModule {
    fun reset(context: Context)

    fun load(context: Context)
}
