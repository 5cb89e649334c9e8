/*
 * Routes one observed value to a HireAndCelebrationFragment: caseId 0 carries a Throwable shown in
 * a network error dialog, and any other caseId carries a Boolean flag.
 */
package app.ui.observers

import app.ui.DialogHelper
import com.oblalin.aurora.sfcore.show_all.fragment.HireAndCelebrationFragment

class HireAndCelebrationCallback(private val fragment: HireAndCelebrationFragment, private val caseId: Int): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (caseId) {
            0 -> {
                val t = it as Throwable
                fragment.context?.let { context ->
                    DialogHelper.getInstance().showNetworkErrorDialog(context, t)
                }
            }
            else -> {
                // Only true resets the scroll listener; false and null do nothing.
                val result = it as Boolean?
                if (result == true) fragment.scrollListener?.reset()
            }
        }
    }
}
