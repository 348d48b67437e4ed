/*
 * Validates and submits invite codes through ApiService, posting one boolean to a MutableEvent for
 * each call.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import app.api.ApiService
import event.MutableEvent

class VerifyViewModel : ViewModel() {

    private val bindResult = MutableEvent<Boolean>()
    private val checkResult = MutableEvent<Boolean>()

    val bindResultLive: MutableEvent<Boolean> get() = bindResult
    val checkResultLive: MutableEvent<Boolean> get() = checkResult

    fun checkCode(code: String) {
        ApiService.checkInviteCode(code) { result ->
            val gate = if (result.isSuccess) result.data?.status == 1 else false
            checkResult.postValue(gate)
        }
    }

    fun bindCode(code: String) {
        ApiService.submitInviteCode(code) { result ->
            val success = result.isSuccess && result.data != null
            bindResult.postValue(success)
        }
    }
}
