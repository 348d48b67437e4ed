package lifecycle

import android.content.Context

/**
 * A module that AppRegistry knows about. priority orders the modules; init runs when the module
 * is set up and does nothing unless the module needs it.
 */
interface ModuleInitializer {
    val priority: Int

    fun init(context: Context) {}
}
