package com.oblalin.aurora.survey.util

import com.oblalin.aurora.commons.model.pulse_survey.SurveyQuestionOptions

/** Receives the taps on the options of a survey question. */
interface ISelectAnswerListener {
    /** A single-answer option at [index] was chosen. */
    fun onSelectAnswer(surveyQuestionOptions: SurveyQuestionOptions, index: Int)

    /** A box of a multiple-answer question at [index] was ticked ([isChecked]) or cleared. */
    fun onSelectMultipleAnswer(surveyQuestionOptions: SurveyQuestionOptions, index: Int, isChecked: Boolean)
}
