package androidx.appcompat.widget

import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.ui.SwipeActionCallback

/**
 * Touch listener of several screens; [f] selects whose touches it handles.
 * 4: a list with swipe buttons (SwipeActionCallback).
 */
class f2_2(private val target: Any, private val f: Int) : View.OnTouchListener {

    override fun onTouch(view: View, e: MotionEvent): Boolean {
        when (f) {
            // The file picker's search field: made focusable by a touch (as after its reset), and
            // the field still takes the touch.
            3 -> {
                (target as com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AllFiles_Fragment).searchEditText.isFocusableInTouchMode = true
                return false
            }
            4 -> {
                // A touch inside the swiped row goes to the button tap detector; one elsewhere
                // closes the row. The touch is never consumed, so the list still scrolls.
                val callback = target as SwipeActionCallback
                if (callback.swipedPosition < 0) return false
                val point = Point(e.rawX.toInt(), e.rawY.toInt())
                val swiped = callback.recyclerView.findViewHolderForAdapterPosition(callback.swipedPosition)
                    ?: return false
                val rect = Rect()
                swiped.itemView.getGlobalVisibleRect(rect)
                if (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_MOVE) {
                    if (rect.top < point.y && rect.bottom > point.y) {
                        callback.gestureDetector.onTouchEvent(e)
                    } else {
                        callback.pendingRemovals.add(callback.swipedPosition)
                        callback.swipedPosition = -1
                        callback.flushPendingRemovals()
                    }
                }
                return false
            }
            else -> throw IllegalArgumentException("f2_2: no touch handler for $f")
        }
    }
}
