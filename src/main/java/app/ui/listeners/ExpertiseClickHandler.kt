/*
 * Click listener for a CalriZoFragment. The actionType fixed at construction selects the action. 0
 * clears the search input and 1 shows its cursor. 2 fully dismisses the search: it clears the
 * text, hides the keyboard and cursor, and drops focus. 3 passes the selected expertise to the
 * fragment's listener. Any other value raises actionTriggered.
 */
package app.ui.listeners

import android.view.View
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import app.util.ListUtils

class ExpertiseClickHandler(private val fragment: CalriZoFragment, private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                ListUtils.clearText(fragment.binding.searchLayout.searchInput)
            }
            1 -> {
                fragment.binding.searchLayout.searchInput.isCursorVisible = true
            }
            2 -> {
                ListUtils.clearText(fragment.binding.searchLayout.searchInput)
                AppUtils.hideKeyboard(fragment.binding.searchLayout.searchInput)
                fragment.binding.searchLayout.searchInput.isCursorVisible = false
                fragment.binding.searchLayout.searchInput.clearFocus()
            }
            3 -> {
                if (fragment.listener != null) {
                    // A null selection map becomes an empty list, so the listener is still called.
                    // The list order follows the map's iteration order.
                    val map = fragment.viewModel.selectedExpertise.value as LinkedHashMap<*, *>?
                    val list = ArrayList(map?.values ?: ArrayList())
                    fragment.listener!!.openGiveRecognitionScreen(list)
                }
            }
            else -> {
                // A null value counts as false. true is written only when not already set, so
                // repeated clicks do not emit it again.
                if (!(fragment.viewModel.actionTriggered.value ?: false)) {
                    fragment.viewModel.actionTriggered.value = true
                }
            }
        }
    }
}
