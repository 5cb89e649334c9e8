/*
 * Turns a click into one of five CompanyValueFragment actions chosen by the action code fixed at
 * construction, so one listener type can serve several views of the same fragment; any code other
 * than 0 to 3 clears the search.
 */
package app.ui.listeners2

import android.view.View
import app.util.ListUtils
import com.oblalin.aurora.commons.recognition_hub.ICompanyValueAndExpertiseFragmentListener
import com.oblalin.aurora.recognition_hub.company_value.CompanyValueFragment

class CompanyValueClickListener(private val fragment: CompanyValueFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.run {
                val listener: ICompanyValueAndExpertiseFragmentListener = this.listener
                val companyValueMap = viewModel.selectedValuesHolder.value
                // A null selection map becomes an empty list, so the next screen always receives a
                // list; two selected values give a two-element list in the map's value order.
                val companyValueArrayList = ArrayList(companyValueMap?.values ?: ArrayList())
                listener.openExpertiseScreenOrSkipThis(companyValueArrayList, false)
            }
            1 -> fragment.run {
                val searchClicked = viewModel.onSearchClicked.value
                // A null flag counts as false, and the flag is written only when it is not already
                // true, so repeated taps leave it untouched.
                if (!(searchClicked ?: false)) viewModel.onSearchClicked.value = true
            }
            2 -> ListUtils.showKeyboard(fragment.mBinding.searchLayout.searchEditText)
            3 -> fragment.mBinding.searchLayout.searchEditText.run {
                isCursorVisible = true }
            else -> fragment.clearSearch()
        }
    }
}
