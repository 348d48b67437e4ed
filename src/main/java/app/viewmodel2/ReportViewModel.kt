/*
 * Sends a report about a piece of content and publishes the server's Boolean answer through
 * reportResult.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.result.ApiResult

class ReportViewModel : ViewModel() {
    private val mutableReportResult = MutableLiveData<Boolean>()
    val reportResult: MutableLiveData<Boolean> = mutableReportResult


    fun submitReport(
        contentId: String,
        contentType: Int,
        reportType: Int,
        reportContent: String
    ) {
        ApiService.submitReport(
            contentId,
            contentType,
            reportType,
            reportContent
        ) { result: ApiResult<Boolean> ->
            if (result.isSuccess) {
                // A failed request posts nothing, so observers get no new value and cannot tell a
                // failure from a call that is still pending.
                mutableReportResult.postValue(result.data)
            }
        }
    }
}
