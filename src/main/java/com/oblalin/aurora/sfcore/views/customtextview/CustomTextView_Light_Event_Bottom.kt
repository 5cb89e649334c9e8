/*
 * A text view that sets its typeface to the light sans-serif family.
 */
package com.oblalin.aurora.sfcore.views.customtextview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Text view in the app's light (event footer) face. */
class CustomTextView_Light_Event_Bottom : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // This runs in each constructor after the superclass has read the XML attributes, so this
        // face replaces any font family or text style set in the layout.
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
    }
}
