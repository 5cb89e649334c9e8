package com.oblalin.aurora.commons.model.awareness_check

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.simpplr.cb.envestnet.R

/** Looks of an awareness option row; reads the option's state when asked. */
class OptionsItemUtil(private val item: OptionsItem) {

    /**
     * The row background: once the action is taken a correct option shows as correct and a wrong
     * pick as incorrect; before that only the pick is shown.
     */
    fun getBackgroundForAnsWhenActionTaken(context: Context, actionTaken: Boolean): Drawable? =
        ContextCompat.getDrawable(context, when {
            actionTaken && item.correct == true -> R.drawable.awareness_correct_ans_bg
            actionTaken && item.isSelected -> R.drawable.awareness_incorrect_ans_bg
            item.isSelected -> R.drawable.awareness_selected_ans_bg
            else -> R.drawable.awareness_unselected_ans_bg
        })
}
