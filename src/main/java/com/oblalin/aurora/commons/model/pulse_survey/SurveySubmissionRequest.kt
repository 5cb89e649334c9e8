package com.oblalin.aurora.commons.model.pulse_survey

/** The answers given to one survey. */
class SurveySubmissionRequest(val listOfSubmission: List<Submission>)
