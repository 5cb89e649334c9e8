package services

import feedback.FeedbackSubmitter

/** Holds the help-feedback sender that kept feedback is handed to when the app comes back. */
object ContentListBuilder {
    private var feedbackSubmitter: FeedbackSubmitter? = null

    @JvmStatic
    fun getFeedbackSubmitter(): FeedbackSubmitter? =
        feedbackSubmitter ?: FeedbackSubmitter().also { feedbackSubmitter = it }
}
