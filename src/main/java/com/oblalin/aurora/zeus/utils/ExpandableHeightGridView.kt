package com.oblalin.aurora.zeus.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * A grid that takes the full height of its rows instead of scrolling itself, for grids placed
 * inside a scrolling page (the album grid of the content detail).
 */
class ExpandableHeightGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The largest size a measure spec holds, so every row is laid out.
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
        layoutParams?.height = measuredHeight
    }
}
