package com.oblalin.aurora.commons.model.awareness_check

import com.google.gson.annotations.SerializedName

/** One answer option of an awareness-check question (type 2 screens), with the reader's choice. */
class OptionsItem(
    @SerializedName("id") var id: String? = null,
    @SerializedName("option") var option: String? = null,
    @SerializedName("correct") var correct: Boolean? = null
) {
    private var selected = false
    private var previouslySelected = false

    /** Set once the reader pressed next, so the right answers may be shown. */
    var isNextButtonClicked = false

    val isSelected: Boolean get() = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    val isPreviouslySelected: Boolean get() = previouslySelected

    fun setPreviouslySelected(previouslySelected: Boolean) {
        this.previouslySelected = previouslySelected
    }
}
