package com.google.android.material.search

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity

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
        else -> throw UnsupportedOperationException("d_2 mode $mode")
    }
}
