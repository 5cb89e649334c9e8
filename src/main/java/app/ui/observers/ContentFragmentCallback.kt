/*
 * Routes one observed value to a ContentFragment, choosing by caseId whether the value is a tile
 * list or an error.
 */
package app.ui.observers

import app.ui.DialogHelper
import com.oblalin.aurora.sfcore.show_all.fragment.ContentFragment

class ContentFragmentCallback(private val fragment: ContentFragment, private val caseId: Int): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (caseId) {
            0 -> {
                // A null list is ignored, and a non-null value that is not an ArrayList fails this
                // cast with ClassCastException.
                val result = it as ArrayList<*>?
                result?.let { fragment.adapter?.updateTiles(it) }
            }
            else -> {
                val t = it as Throwable
                // No dialog is shown when the fragment has no context, for example once it is
                // detached.
                fragment.context?.let { context ->
                    DialogHelper.getInstance().showNetworkErrorDialog(context, t)
                }
            }
        }
    }
}
