package viewmodel

import androidx.lifecycle.ViewModel
import event.MutableEvent
import repository.FeedbackRepository

/** The feedback history tab: reloads the records; [loaded] says whether the load worked. */
class ReplyViewModel : ViewModel() {

    val loaded = MutableEvent<Boolean>()

    fun refresh() {
        FeedbackRepository.getShared().load { loaded.postValue(it) }
    }
}
