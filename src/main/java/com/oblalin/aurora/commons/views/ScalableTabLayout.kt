package com.oblalin.aurora.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

class ScalableTabLayout : TabLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Gives every tab an equal minimum width so that the tabs fill the measured width;
     * leftover pixels are handed out one by one to the first tabs.
     * @param widthMeasureSpec width spec provided by the parent
     * @param heightMeasureSpec height spec provided by the parent
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Assumes the first child is the tab strip ViewGroup that holds one view per tab.
        val votalView : ViewGroup = getChildAt(0) as ViewGroup
        val childCount = votalView.childCount
        // Check if the container has a positive number of
        // child views
        if (childCount > 0) {
            val containerWidth = MeasureSpec.getSize(widthMeasureSpec)
            // Example: 1000 px across 3 tabs gives 333 px each, with 1 px left over. The first tab
            // gets 334 px, and the widths still add up to 1000.
            var tabItemWidth = containerWidth / childCount
            var remainingPx = containerWidth % childCount

            for(i in 0..votalView.childCount - 1){
                val child: View = votalView.getChildAt(i)
                if(remainingPx > 0){
                    child.minimumWidth = (tabItemWidth + 1)
                    remainingPx--
                }else{
                    child.minimumWidth = tabItemWidth
                }
            }
        }
        // Minimum widths are set before measuring so this pass already uses them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
