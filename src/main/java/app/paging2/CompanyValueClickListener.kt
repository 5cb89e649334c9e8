/*
 * Routes a click to one of five fragment actions, chosen by the action code fixed when the
 * listener is built.
 */
package app.paging2

import android.view.View
import com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
import app.util.ListUtils

class CompanyValueClickListener(val fragment: CompanyValueFragment, val onclickAction: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // onclickAction selects which view this listener was attached to
        when(onclickAction){
            // A null selection map becomes an empty map, and its values are copied into a new
            // ArrayList before they are passed on.
            0 -> fragment.activityToFragmentListener.openExpertiseScreenOrSkipThis(  java.util.ArrayList(((fragment.viewModel.selectedDorlaZa.value as Map<*, *>?) ?: java.util.HashMap<Any?, Any?>()).values), false)

            // A null searchActive counts as false, so the value is written only when search is not
            // already active.
            1 -> if (!(fragment.viewModel.searchActive.value ?: false)) fragment.viewModel.searchActive.value = true

            2 -> ListUtils.showKeyboard(fragment.binding!!.searchLayout.searchEditText)

            3 -> fragment.binding!!.searchLayout.searchEditText.isCursorVisible = true

            else -> fragment.dismissSearch()

        }


    }
}
