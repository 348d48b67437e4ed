package app.viewmodel2

import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.model.feedback.FeedbackRequest
import app.session.UserSession
import event.MutableEvent
import repository.FeedbackRepository

/**
 * The feedback page: sends a new feedback (the upload result says whether it went through) and
 * keeps the history tab's badge, which shows while a reply waits unread.
 */
class FeedbackViewModel : ViewModel() {

    val uploadResult = MutableEvent<Boolean>()

    /** Posts true each time the history has been loaded again, so the badge is checked anew. */
    val badgeState = MutableEvent<Boolean>()

    fun submit(request: FeedbackRequest) {
        ApiService.submitFeedback(request) { uploadResult.postValue(it.isSuccess) }
    }

    /** After a sent feedback the Me tab asks for its red dots again on its next resume. */
    fun setSubmitted(submitted: Boolean) {
        UserSession.getInstance().tempRedDotIsNeedRequest = submitted
    }

    fun refresh() {
        FeedbackRepository.getShared().load { badgeState.postValue(it) }
    }

    fun hasBadge(): Boolean = FeedbackRepository.getShared().hasRecord()
}
