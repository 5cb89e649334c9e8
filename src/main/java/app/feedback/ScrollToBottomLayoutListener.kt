package app.feedback

import android.view.ViewTreeObserver
import app.navmodel.EmptyView
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity

/**
 * Once the drawer list is laid out, gives the spacer row the height left over, so the footer rows
 * sit at the bottom of the drawer. Runs once.
 */
class ScrollToBottomLayoutListener(
    val activity: NavigationDrawerActivity,
    val emptyView: EmptyView,
    val spacerPosition: Int,
    val mode: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val list = activity.drawerRecyclerView ?: return
        list.viewTreeObserver.removeOnGlobalLayoutListener(this)
        var used = 0
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i)
            if (list.getChildAdapterPosition(child) != spacerPosition) used += child.height
        }
        val free = list.height - list.paddingTop - list.paddingBottom - used
        if (free > 0 && emptyView.height != free) {
            emptyView.height = free
            activity.drawerAdapter?.notifyItemChanged(spacerPosition)
        }
    }
}
