package com.google.android.material.search

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment
import sitecontent.FilterClickListener

/** Touch handlers of the app's search fields; mode picks the screen. */
class d_2(val target: Any, val mode: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = when (mode) {
        // The drawer's toolbar search field: a tap opens search. The field still takes the touch.
        2 -> {
            if (event.action == MotionEvent.ACTION_UP) {
                (target as NavigationDrawerActivity).setSearchFocus(true)
            }
            false
        }
        // The composer's questions panel: its gestures (a tap opens a new question, a swipe down closes it).
        4 -> {
            (target as WritePostActivity).gestureDetector.onTouchEvent(event)
            true
        }
        // A site content filter's search field: a tap starts a search, as its search icon does.
        10 -> {
            if (event.action == MotionEvent.ACTION_UP) {
                FilterClickListener(target as ObvaFenContentFragment, 0).onClick(v)
            }
            false
        }
        else -> throw UnsupportedOperationException("d_2 mode $mode")
    }
}
