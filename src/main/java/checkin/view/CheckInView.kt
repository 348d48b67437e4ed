/*
 * Contract extending AppModule that exposes CheckInRecord entries, starts check-in from an
 * Activity and reports status through a callback.
 */
package checkin.view

import android.app.Activity
import app.service.AppModule
import records.CheckInRecord

interface CheckInView : AppModule {

    fun getRecords(): MutableList<CheckInRecord>

    fun startCheckIn(activity:Activity)

    fun checkStatus(onResult: (Boolean)->Unit)
}
