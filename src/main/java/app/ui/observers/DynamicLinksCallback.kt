/*
 * Routes one observed value to a DynamicLinksTileShowAllFragment: caseId 0 carries a Throwable for
 * the network error dialog, and any other caseId carries the links list.
 */
package app.ui.observers

import androidx.lifecycle.Lifecycle
import app.ui.DialogHelper
import com.oblalin.aurora.sfcore.show_all.fragment.DynamicLinksTileShowAllFragment

class DynamicLinksCallback(private val fragment: DynamicLinksTileShowAllFragment, private val caseId: Int): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (caseId) {
            0 -> {
                val t = it as Throwable
                // The dialog is skipped when the fragment has no context.
                fragment.context?.let { context ->
                    DialogHelper.getInstance().showNetworkErrorDialog(context, t)
                }
            }
            else -> {
                // A result that arrives while the screen is not resumed is dropped. When the
                // screen is resumed, a null binding or a null result makes !! throw.
                val result = it as ArrayList<*>?
                // Only touch the views while the screen is in the foreground.
                if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    fragment.binding!!.swipeRefreshLayout.isRefreshing = false
                    fragment.tilesAdapter?.updateLinks(result!!)
                }
            }
        }
    }
}
