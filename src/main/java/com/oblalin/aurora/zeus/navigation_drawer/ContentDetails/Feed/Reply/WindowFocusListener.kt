package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.view.ViewTreeObserver

/** Keeps whether the reply screen's window has focus, so replies are not loaded behind a dialog. */
class WindowFocusListener(private val fragment: ReplyFragment, private val kind: Int) : ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        fragment.isDisplayed = hasFocus
    }
}
