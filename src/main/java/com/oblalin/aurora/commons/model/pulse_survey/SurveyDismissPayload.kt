package com.oblalin.aurora.commons.model.pulse_survey

/** Names the survey whose alert the user dismissed. */
class SurveyDismissPayload(val surveyInstanceId: String?)
