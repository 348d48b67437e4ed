package keyboard

import android.app.Activity
import util.GlobalLayoutListener

/**
 * Watches an activity's window for the soft keyboard and tells its listeners when it shows or
 * hides; each listener is first given its hook on showing.
 */
class KeyboardWatcher(private val activity: Activity) {

    interface Listener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
        fun onKeyboardShowHook()
    }

    private val listeners = mutableListOf<Listener>()
    private var attached = false

    fun addListener(listener: Listener) {
        listeners += listener
        if (attached) return
        attached = true
        val root = activity.window.decorView
        root.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(root, object : GlobalLayoutListener.Listener {
            override fun onKeyboardShown() = listeners.toList().forEach { it.onKeyboardShowHook(); it.onKeyboardShown() }
            override fun onKeyboardHidden() = listeners.toList().forEach { it.onKeyboardHidden() }
        }))
    }

    fun removeListener(listener: Listener) {
        listeners -= listener
    }
}
