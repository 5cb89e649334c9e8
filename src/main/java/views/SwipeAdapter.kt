package views

import android.view.View

/** A swipeable page that shows [loadingView] in its [container] until [contentLayout] is ready. */
interface SwipeAdapter {
    val container: View?
    val contentLayout: View?
    val loadingView: View?
}
