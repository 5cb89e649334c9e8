package com.oblalin.aurora.commons.model.pulse_survey

/** The back end's answer to a survey submission. */
class SurveySubmissionResponse {
    val success: Boolean = false
    val message: String? = null
}
