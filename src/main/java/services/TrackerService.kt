package services

import android.app.Application

/** Start-up's event-tracking step: it keeps the application it is started with. */
class TrackerService private constructor() {

    var application: Application? = null
        private set

    fun init(app: Application) {
        application = app
    }

    companion object {
        @JvmField
        val instance = TrackerService()
    }
}
