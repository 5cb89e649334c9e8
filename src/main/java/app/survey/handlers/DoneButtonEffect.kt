package app.survey.handlers

import app.bootstrap.AppHelper
import com.oblalin.aurora.survey.ui.SurveyCompleteFragment
import kotlinx.coroutines.a0_2

/** Styles the "Done" button on the completion screen */
suspend fun SurveyCompleteFragment.DoneButtonEffect() {
    // Declared suspend, so it can only be called from a coroutine.
    AppHelper.styleOutlinedTextView(this.binding.button, a0_2.w())
}
