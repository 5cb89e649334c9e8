package feedback

/** Feedback to send: the help topic, the message, and the page it was given on (url and title). */
class FeedbackRequest(
    val helpTopics: String,
    val feedbackMsg: String?,
    val pageUrl: String,
    val pageTitle: String
)
