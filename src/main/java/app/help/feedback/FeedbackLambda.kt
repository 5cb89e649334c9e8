package app.help.feedback

// Re-validates the feedback form whenever the subject (0) or the description (1) changes.
class FeedbackLambda(val owner: HelpFeedbackViewModel, val index: Int) : (String?) -> Unit {
    /**
     * Every branch runs the same check, so a change to either field recomputes isValid from both.
     */
    override fun invoke(p: String?): Unit = when (index) {
        0 -> when (index) {
          0 -> HelpFeedbackViewModel.validateInput(owner)
          else -> HelpFeedbackViewModel.validateInput(owner)
        }
        else -> when (index) {
          0 -> HelpFeedbackViewModel.validateInput(owner)
          else -> HelpFeedbackViewModel.validateInput(owner)
        }
    }
}
