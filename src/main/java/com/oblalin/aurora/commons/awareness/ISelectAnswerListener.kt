package com.oblalin.aurora.commons.awareness

import com.oblalin.aurora.commons.model.awareness_check.AwarenessQuestionItem
import com.oblalin.aurora.commons.model.awareness_check.OptionsItem

/** Receives the taps on the options of an awareness-check question (type 2 screens). */
interface ISelectAnswerListener {
    /** [option] at [position] of [question] was picked or cleared. */
    fun onSelectAnswer(option: OptionsItem, position: Int, question: AwarenessQuestionItem?)
}
