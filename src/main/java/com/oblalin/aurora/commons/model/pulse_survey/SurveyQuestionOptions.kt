package com.oblalin.aurora.commons.model.pulse_survey

/**
 * The body-declared flag is excluded from equals, hashCode and copy.
 */
data class SurveyQuestionOptions(val id: Int,
                                 val text: String,
                                 var isSelected: Boolean = false,
                                 var options : Options? = null) {

    /*This variable is used to check whether the Next button should be enabled*/
    var isNextButtonNeedToEnable: Boolean = false
}
