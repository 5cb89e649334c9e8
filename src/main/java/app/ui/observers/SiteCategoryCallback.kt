/*
 * Routes one observed value to a SiteCategoryFragment: caseId 0 carries a list for the adapter's
 * updateList, and any other caseId carries a Throwable shown as a network error dialog.
 */
package app.ui.observers

import app.ui.DialogHelper
import com.oblalin.aurora.sfcore.show_all.fragment.SiteCategoryFragment

class SiteCategoryCallback(private val fragment: SiteCategoryFragment, private val caseId: Int): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (caseId) {
            0 -> {
                val result = it as ArrayList<*>?
                result?.let { fragment.adapter?.updateList(it) }
            }
            else -> {
                // The value must be a non-null Throwable here, or the cast throws.
                val t = it as Throwable
                fragment.context?.let { context ->
                    DialogHelper.getInstance().showNetworkErrorDialog(context, t)
                }
            }
        }
    }
}
