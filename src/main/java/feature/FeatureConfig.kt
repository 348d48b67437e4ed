package feature

import repository.FeedbackRepository

/** The help page's feedback button shows its red dot while a feedback reply waits unread. */
class FeatureConfig private constructor() {

    fun isFeatureOn(): Boolean = FeedbackRepository.getShared().hasRecord()

    companion object {
        private val instance = FeatureConfig()

        fun getInstance(): FeatureConfig = instance
    }
}
