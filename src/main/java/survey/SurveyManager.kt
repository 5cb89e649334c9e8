package survey

import app.config2.AppPreferences

/**
 * What the screens outside the survey know of surveys: how many the user still has open (as the
 * last survey listing found), and the colours of the survey screens.
 */
class SurveyManager private constructor() {
    private var activeSurveysCount = 0

    fun getActiveSurveysCount(): Int = activeSurveysCount

    fun setActiveSurveysCount(count: Int) {
        activeSurveysCount = count
    }

    companion object {
        private val INSTANCE = SurveyManager()

        @JvmStatic
        fun getInstance(): SurveyManager = INSTANCE

        @JvmStatic
        fun getBrandColor(): Int = AppPreferences.getBrandColor()

        @JvmStatic
        fun getStatusBarColor(): Int = AppPreferences.getBrandColor()
    }
}
