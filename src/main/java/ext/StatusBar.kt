package ext

import android.view.View

/** Makes this spacer as tall as the status bar, so the content below starts under it. */
fun View.fitStatusBar() {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
    layoutParams = layoutParams.apply { this.height = height }
}
