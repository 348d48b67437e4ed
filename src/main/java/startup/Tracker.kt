package startup

import android.os.SystemClock

/** Marks when the launch began, so start-up can tell how long it took. */
class Tracker private constructor() {

    @Volatile
    var startedAt: Long = 0L
        private set

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    /** Milliseconds since [start]; 0 before it was called. */
    fun elapsed(): Long = if (startedAt == 0L) 0L else SystemClock.elapsedRealtime() - startedAt

    companion object {
        private val instance = Tracker()

        fun get(): Tracker = instance
    }
}
