package alerts

/** The survey bar of a detail screen, as the type-2 page screen names it. */
typealias SurveyAlert = io.SurveyAlertPresenter
