/*
 * Prepares a loaded survey for display and sends it to one of two screens. It first stores the
 * built parameters in pendingParams and sets the toolbar title and surveyInstanceId. Then it
 * either opens the question screen at once and tracks startSurvey, or fills in estimatedTime and
 * surveyClosedInDays and opens the home screen. Both routes pass the same response as the
 * "surveyResponse" parcelable argument.
 */
package app.survey.handlers

import analytics.events.AnalyticsEvent
import android.os.Bundle
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.survey.ui.SurveyHomeFragment
import com.oblalin.aurora.survey.ui.SurveyQuestionFragment
import app.awards.UiUtils
import navigation.AppUtils
import okio.v
import app.util.ListUtils

/**
 * Stores the survey parameters and title, then navigates to the question screen
 * when the survey was opened from the survey listing, or to the survey home screen otherwise.
 */
suspend fun PulseSurveyActivity.SurveyOpener(
    pulseSurveyActivity: PulseSurveyActivity,
    response: SurveyResponse
) {
    pendingParams = SurveyMapBuilder(2).build(pulseSurveyActivity, response)

    this.binding.toolbarTitle.text = response.surveyName
    this.surveyInstanceId = response.id.orEmpty()

    // The question screen is used only when v.J(comeFrom) holds and comeFrom equals
    // "surveysListing"; every other case goes to the home screen.
    if (v.J(comeFrom) && comeFrom == "surveysListing") {
        this.viewModel.trackEvent(AnalyticsEvent.startSurvey)
        AppUtils.replaceFragment(
            this,
            SurveyQuestionFragment().apply {
                arguments = Bundle().apply { putParcelable("surveyResponse", response) }
            },
            "SurveyQuestionFragment",
        )
    } else {
        if (ListUtils.isNotEmpty(response.surveyQuestions)) {
            // A positive completionTime is taken as is; zero or less falls back to an estimate
            // from the question count.
            if (response.completionTime > 0) {
                response.estimatedTime = response.completionTime
            } else {
                // 30 seconds per question, expressed in whole minutes (at least 1)
                val questions = response.surveyQuestions
                val totalSeconds: Int = if (questions.isNotEmpty()) {
                    val secondsPerQuestion = 30
                    val timeInSeconds = questions.size * secondsPerQuestion
                    // For example, 7 questions give 210 seconds, 210 % 3600 is 210, and 210 / 60
                    // gives 3 minutes; 1 question gives 30 seconds, which divides to 0 and becomes
                    // 1.
                    val result = (timeInSeconds % 3600) / 60
                    if (result != 0) result else 1
                } else {
                    0
                }
                response.estimatedTime = totalSeconds
            }
        }
        // The closing-day count is set only on the home-screen route.
        response.surveyClosedInDays = UiUtils.daysFromToday(response.windowClosesAt)
        AppUtils.replaceFragment(
            this,
            SurveyHomeFragment().apply {
                arguments = Bundle().apply { putParcelable("surveyResponse", response) }
            },
            "SurveyHomeFragment",
        )
    }
}
