package services

import feedback.FeedbackSubmitter

/** Hands out the app's shared senders. */
object ServiceFactory {
    /** The help-feedback sender (the one kept feedback is handed to). */
    @JvmStatic
    fun getRepository(): FeedbackSubmitter? = ContentListBuilder.getFeedbackSubmitter()
}
