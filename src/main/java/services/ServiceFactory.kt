package services

import android.content.SharedPreferences
import features.AppFeatureFlags
import feedback.FeedbackRequest
import feedback.FeedbackSubmitter

/** The services the launch flow sends through once a user is signed in. */
object ServiceFactory {
    private var repository: FeedbackRepository? = null

    /** The feedback sender, made on first use. */
    @JvmStatic
    fun getRepository(): FeedbackRepository? =
        repository ?: FeedbackRepository().also { repository = it }

    /** Sends feedback (v1/feedback) with the stored product-research choice. */
    class FeedbackRepository {
        private val submitter by lazy { FeedbackSubmitter() }

        fun submitFeedback(request: FeedbackRequest) {
            val fields = HashMap<String, Any?>()
            fields["feedbackMsg"] = request.feedbackMsg
            fields["helpTopics"] = request.helpTopics
            fields["pageUrl"] = request.pageUrl
            fields["pageTitle"] = request.pageTitle
            fields["emailProductResearch"] =
                (AppFeatureFlags.getInstance().preferences as SharedPreferences).getBoolean("emailProductResearch", false)
            submitter.submitFeedback(fields)
        }
    }
}
