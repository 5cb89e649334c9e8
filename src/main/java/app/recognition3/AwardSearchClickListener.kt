/*
 * Click handler for the award search field where kind picks the action: 0 shows the keyboard, 1
 * focuses the field, and any other value hides the keyboard and reruns the award filter with an
 * empty query.
 */
package app.recognition3

import android.view.View
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.SelectAwardFragment
import app.ui.AppUtils
import app.util.ListUtils

class AwardSearchClickListener(@JvmField val fragment: SelectAwardFragment, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> ListUtils.showKeyboard(fragment.binding!!.searchEditText)
            1 -> fragment.binding!!.searchEditText.requestFocus()
            else -> {
                AppUtils.hideKeyboard(fragment.binding!!.searchEditText)
                fragment.viewModel.filterAwards("", true)
            }
        }
    }
}
