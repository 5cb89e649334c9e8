package app.survey.handlers

import app.bootstrap.AppHelper
import com.oblalin.aurora.survey.ui.SurveyHomeFragment
import kotlinx.coroutines.a0_2

/** Styles the "Start" button on the survey home screen */
suspend fun SurveyHomeFragment.StartButtonEnabler() {
    // Solid background here, while the Done button gets an outlined style.
    AppHelper.setSolidBackground(this.binding.btnStart, a0_2.w())
}
