package app.survey.handlers

import app.bootstrap.AppHelper
import com.oblalin.aurora.survey.ui.SurveyQuestionFragment
import kotlinx.coroutines.a0_2

/**
 * Tints the survey's next and back buttons with the brand colour.
 */
class SurveyButtonStyler(
    private val surveyFragment: SurveyQuestionFragment
) {
    /**
     * Both buttons use the same a0_2.w() colour. Next is filled and back is outlined.
     */
    fun style() {
        AppHelper.setSolidBackground(
            surveyFragment.binding.btnNext,
            a0_2.w()
        )
        AppHelper.styleOutlinedTextView(
            surveyFragment.binding.btnBack,
            a0_2.w()
        )
    }
}
