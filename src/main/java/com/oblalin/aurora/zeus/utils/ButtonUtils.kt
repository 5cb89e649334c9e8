package com.oblalin.aurora.zeus.utils

import android.graphics.drawable.GradientDrawable
import android.widget.Button
import androidx.core.content.ContextCompat
import com.simpplr.cb.envestnet.R

object ButtonUtils {

    /** Turns [button] off: not clickable, grey text in a grey outline (the enabled form uses the brand colour). */
    @JvmStatic
    fun disableButton(button: Button) {
        val grey = ContextCompat.getColor(button.context, R.color.systemgrey2)
        button.isEnabled = false
        button.setTextColor(grey)
        button.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = button.resources.getDimension(R.dimen.dp_4)
            setStroke(button.resources.getDimension(R.dimen.dp_1).toInt(), grey)
        }
    }
}
