/*
 * Reports scroll activity and adds padding to tagged lists on tablets. Each constructor calls
 * applyResponsivePadding after super, so a tag from XML attributes has already been read by then.
 * The context-only constructor has no attributes, so its tag is null and it gets no padding. While
 * the scroll state is not idle, each change posts an AlertEvent to AlertEventBus saying whether
 * the first item is fully visible.
 */
package com.oblalin.aurora.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import com.google.firebase.crashlytics.internal.common.g_2
import events.AlertEvent
import alertbus.AlertEventBus
import app.awards.UiUtils

/**
 * RecyclerView that posts an [AlertEvent] when scrolling starts and pads tagged lists on tablets.
 */
class CustomRecyclerView : RecyclerView {
    constructor(context: Context) : super(context) {
       applyResponsivePadding(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
       applyResponsivePadding(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        applyResponsivePadding(this)
    }

    /**
     * Dragging and settling both post an event, so a single gesture can post twice. The idle state
     * posts nothing. The layout manager must be a LinearLayoutManager, or the cast throws.
     */
    override fun onScrollStateChanged(state: Int) {
        val alertEvent = AlertEvent()
        if (state != 0) { //SCROLL_STATE_IDLE == 0
            // Example: if item 0 is fully visible, the event has isAtTop true and canScrollUp
            // false. If item 0 is partly hidden, or the list is empty and the call returns
            // NO_POSITION (-1), both flags are reversed.
            if ((layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
                alertEvent.isAtTop = true
                alertEvent.canScrollUp = false
            } else {
                alertEvent.isAtTop = false
                alertEvent.canScrollUp = true
            }
            AlertEventBus.getInstance().post(alertEvent)
        }
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return super.fling(velocityX, velocityY)
    }

    companion object {
        /**
         * This function used to apply padding to the RecyclerView for the tab view.
         */
        @JvmStatic
        fun applyResponsivePadding(customRecyclerView: RecyclerView) {
            val recyclerViewTag = customRecyclerView.tag as String?
            if (recyclerViewTag != null && UiUtils.isValidString(recyclerViewTag)) {
                val metrics = BaseApplication.instance.resources.displayMetrics
                val threshold = g_2.i
                val widthPixel = if (recyclerViewTag == "feed_recyclerview") g_2.i else threshold
                if (UiUtils.isTablet() && widthPixel < metrics.widthPixels) {
                    // Turning off clipping lets items scroll through the padded area instead of
                    // being cut off at its edge.
                    customRecyclerView.clipToPadding = false
                    val padding = UiUtils.scaleDp(1f)
                    val paddingBottom = UiUtils.scaleDp(20f)
                    customRecyclerView.setPadding(padding, paddingBottom, padding, padding)
                }
            }
        }
    }
}
