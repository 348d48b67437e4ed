package util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches a view's window for the soft keyboard: on each layout pass it compares the visible part
 * of the window with the root height and reports only the changes.
 */
class GlobalLayoutListener(private val view: View, private val listener: Listener) :
    ViewTreeObserver.OnGlobalLayoutListener {

    private var keyboardShown = false

    override fun onGlobalLayout() {
        val root = view.rootView
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val height = root.height
        // The keyboard is taken as shown while it covers more than a quarter of the window.
        val shown = height > 0 && height - visible.bottom > height / 4
        if (shown == keyboardShown) return
        keyboardShown = shown
        if (shown) listener.onKeyboardShown() else listener.onKeyboardHidden()
    }

    interface Listener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }

    /** The names under which screens implement [Listener]. */
    interface KeyboardListener : Listener
    interface Callback : Listener
    interface KeyboardCallback : Listener

    /** [Listener] for screens that name the callbacks onKeyboardShow and onKeyboardHide. */
    interface OnKeyboardChangeListener : Listener {
        fun onKeyboardShow()
        fun onKeyboardHide()
        override fun onKeyboardShown() = onKeyboardShow()
        override fun onKeyboardHidden() = onKeyboardHide()
    }
}
