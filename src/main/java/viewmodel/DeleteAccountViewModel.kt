package viewmodel

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.strings.AppBootstrap
import event.MutableEvent

/**
 * The account-deletion form: the conditions the user must agree to, and the request that deletes
 * the account with the typed reason (sent Base64, without line breaks).
 */
class DeleteAccountViewModel : ViewModel() {

    private val result = MutableEvent<Boolean>()

    fun submitResult(): LiveData<Boolean> = result

    /** The conditions' texts (entries 60478–60481, between the page's texts and its result dialog). */
    fun agreedConditions(): List<String> = (60478..60481).map { AppBootstrap.getLocalizedString(it) }

    fun submit(reason: String) {
        val reasonBase64 = Base64.encodeToString(reason.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        ApiService.deleteAccount(reasonBase64) { result.postValue(it.isSuccess) }
    }
}
