package app.survey.handlers

import analytics.events.AnalyticsEvent
import android.os.Bundle
import android.view.View
import app.bootstrap.DialogHelper
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.survey.ui.SurveyHomeFragment
import com.oblalin.aurora.survey.ui.SurveyQuestionFragment
import navigation.AppUtils

/**
 * Handles clicks on the Survey Home screen:
 *
 * - kind 0 → Shows the anonymous survey help text in a dialog.
 *
 * - any other kind → Replaces the current fragment with [SurveyQuestionFragment]
 *   and tracks the "startSurvey" analytics event.
 */
class SurveyHomeClickListener(val fragment: SurveyHomeFragment, val kind: Int) :
    android.view.View.OnClickListener {
    /**
     * kind is fixed at construction. 0 shows the help dialog, and any other value starts the
     * survey.
     */
    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> {
        // Does nothing when the fragment is detached and activity is null.
        fragment.activity?.let { activity ->
            DialogHelper.showMessageDialog(
                activity,
                fragment.getString(R.string.survey_anonymous_help),
                ""
            )
        }
            }
            else -> {
        (fragment.activity as PulseSurveyActivity).let { activity ->
            val surveyResponse = fragment.surveyResponse
            // The host is cast to PulseSurveyActivity. Any other host throws ClassCastException.
            AppUtils.replaceFragment(
                activity,
                SurveyQuestionFragment().apply {
                    arguments = Bundle().apply { putParcelable("surveyResponse", surveyResponse) }
                },
                "SurveyQuestionFragment"
            )
            // Tracked after navigating here, whereas SurveyOpener tracks before it.
            activity.viewModel.trackEvent(AnalyticsEvent.startSurvey)
        }
            }
        }
    }
}
