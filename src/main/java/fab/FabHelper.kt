package fab

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/**
 * The floating button's pulse: open while it invites a tap, closed once hidden. The pulse pauses
 * with the screen.
 */
class FabHelper(private val fab: View) {
    private enum class State { IDLE, OPEN, CLOSED }

    private var state = State.IDLE
    private var pulse: ObjectAnimator? = null

    fun isOpen(): Boolean = state == State.OPEN

    fun isClosed(): Boolean = state == State.CLOSED

    fun open() {
        state = State.OPEN
        pulse?.cancel()
        pulse = ObjectAnimator.ofFloat(fab, View.ROTATION, 0f, -12f, 12f, 0f).apply {
            duration = 900
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    /** Moves a button that was never opened or closed into the open state. */
    fun setState() = open()

    fun hide() {
        state = State.CLOSED
        pulse?.cancel()
        fab.rotation = 0f
    }

    fun pause() {
        pulse?.pause()
    }

    fun resume() {
        if (state == State.OPEN) pulse?.resume()
    }

    fun release() {
        pulse?.cancel()
        pulse = null
    }
}
