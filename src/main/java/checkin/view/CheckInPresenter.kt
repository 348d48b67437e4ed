/*
 * Declares a contract extending AppModule that reports check-in eligibility and status, starts
 * check-in from an Activity, and accepts API results for check-in and item lists.
 */
package checkin.view

import android.app.Activity
import app.payload.BoolLabelResponse
import app.payload.ItemListResponse
import app.service.AppModule
import app.result.ApiResult

interface CheckInPresenter: AppModule {
    fun canCheckIn(): Boolean

    fun checkIn(activity:Activity)

    fun isCheckedIn(): Boolean

    fun onCheckInResult(hasCheckInResp: ApiResult<BoolLabelResponse>)

    fun showNewData(newData: ApiResult<ItemListResponse>)

}
