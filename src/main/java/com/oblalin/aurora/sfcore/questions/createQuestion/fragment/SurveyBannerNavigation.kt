package com.oblalin.aurora.sfcore.questions.createQuestion.fragment

import android.content.Intent
import androidx.fragment.app.Fragment
import com.oblalin.aurora.survey.ui.PulseSurveyActivity

/** Opens the user's open surveys (the survey listing), as the survey alert bar does. */
fun Fragment.openSurveyTabOnMySurveyPage() {
    val context = context ?: return
    startActivity(
        Intent(context, PulseSurveyActivity::class.java)
            .putExtra("coming_form", "surveyAlerts")
            .putExtra("mix_panel_source", "survey_banner")
    )
}
