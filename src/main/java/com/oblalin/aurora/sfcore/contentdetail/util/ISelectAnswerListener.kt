package com.oblalin.aurora.sfcore.contentdetail.util

import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.OptionsItem
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.QuestionsItem

/** Receives the taps on the options of an awareness-check question. */
interface ISelectAnswerListener {
    /** [option] at [position] of [question] was picked or cleared. */
    fun onSelectAnswer(option: OptionsItem, position: Int, question: QuestionsItem?)
}
