package app.click

import android.view.View

object ClickThrottle {
    private var lastViewHash = 0
    private var lastClickTime = 0L

    /**
     * Returns true if click should be ignored.
     *
     * @param view  Clicked view
     * @param limitTime  Minimum ms between clicks
     */
    fun isDoubleClick(view: View?, limitTime: Long = 1000): Boolean {
        // All null views share hash -1, so they throttle each other.
        val viewHash = view?.hashCode() ?: -1
        val now = System.currentTimeMillis()
        // A click passes when it comes from a different view or after limitTime. On one view,
        // clicks at 0 and 999 ms: the second is ignored.
        if (viewHash != lastViewHash || now - lastClickTime >= limitTime) {
            lastViewHash = viewHash
            lastClickTime = now
            return false
        }
        return true
    }
}
