package com.oblalin.aurora.sfcore.contentdetail.models.awareness_check

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.gson.annotations.SerializedName
import com.simpplr.cb.envestnet.R

/** One answer option of an awareness-check question, with the reader's choice. */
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

    /**
     * The row background: once the action is taken a correct option shows as correct and a wrong
     * pick as incorrect; before that only the pick is shown.
     */
    fun getBackgroundForAnsWhenActionTaken(context: Context, actionTaken: Boolean): Drawable? =
        ContextCompat.getDrawable(context, when {
            actionTaken && correct == true -> R.drawable.awareness_correct_ans_bg
            actionTaken && selected -> R.drawable.awareness_incorrect_ans_bg
            selected -> R.drawable.awareness_selected_ans_bg
            else -> R.drawable.awareness_unselected_ans_bg
        })
}
