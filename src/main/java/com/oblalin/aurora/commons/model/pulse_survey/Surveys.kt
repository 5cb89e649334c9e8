package com.oblalin.aurora.commons.model.pulse_survey

/** The pulse surveys open to the user ("v1/my-surveys"). */
class Surveys {
    val surveys: List<Survey>? = null
}
