package app.help.repository

/** The repository of the help and feedback form; the form's view model holds it. */
class HelpFeedbackRepository
