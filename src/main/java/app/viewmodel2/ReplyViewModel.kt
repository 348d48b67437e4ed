/*
 * Asks the API for a reply's details and publishes through result whether that reply is marked
 * deleted; any failed request publishes false instead.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiService

class ReplyViewModel : ViewModel() {
    private val mutableResult = MutableLiveData<Boolean>()
    val result: MutableLiveData<Boolean>
        get() = mutableResult

    fun deleteReply(replyId: String) {
        ApiService.getReplyDetail(replyId) {
            if (it.isSuccess) {
                mutableResult.postValue(it.data!!.isDeleted)
                return@getReplyDetail
            }
            mutableResult.postValue(false)
        }
    }
}
