package com.oblalin.aurora.commons.views.customtextview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose long text is shown collapsed with a "see more" label. */
open class ExpandCollapseTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** Told of a tap on a link of the text, with the link and the item's position. */
    interface LinksClickInterface {
        fun clickedLink(link: String?, position: Int)
    }
}
