package feedback

/** The user's feedback on the app as the feedback service takes it: the help topic, the message and the page it is about. */
class FeedbackRequest(
    val helpTopics: String,
    val feedbackMsg: String?,
    val pageUrl: String,
    val pageTitle: String,
    val emailProductResearch: Boolean = false
) {
    fun toFields(): HashMap<String, Any?> = hashMapOf(
        "feedbackMsg" to feedbackMsg,
        "helpTopics" to helpTopics,
        "pageUrl" to pageUrl,
        "pageTitle" to pageTitle,
        "emailProductResearch" to emailProductResearch
    )
}
