/*
 * Sets a sans-serif, normal-weight typeface in init, which runs after the superclass constructor
 * has read the XML attributes, so it replaces any typeface set there.
 */
package com.oblalin.aurora.commons.views.customtextview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Text view in the app's regular face. */
class CustomTextView_Regular : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    }
}
