package app.recognition

import android.view.View
import app.ui.AppUtils
import app.ui.ViewUtils
import analytics.events.AnalyticsEvent
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.LeftPeopleDrawerActivity

/**
 * clickType picks the action. Any value not matched below (greater than 9 or negative) focuses
 * mBinding.searchInput.
 */
class UserSelectionClickListener(
    private val fragment: UserSelectionFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> kotlin.run {
                fragment.clearFilterSearch()
                fragment.showFilterList()
                return
            }
            // Like case 0, but it also hides the keyboard and resets the field. It has no return,
            // but the when is the last statement, so nothing else runs.
            1 -> kotlin.run {
                fragment.clearFilterSearch()
                AppUtils.hideKeyboard(fragment.parentBinding.peopleLayout.searchText)
                fragment.resetSearchField()
                fragment.showFilterList()
            }
            // Cases 2 and 7 run identical steps. The cast throws if leftDrawerActivity holds
            // another activity type.
            2 -> kotlin.run {
                fragment.parentBinding.peopleLayout.searchText.text.clear()
                AppUtils.hideKeyboard(fragment.parentBinding.peopleLayout.searchText)
                fragment.leftDrawerActivity.openDrawer()
                return
            }
            3 -> kotlin.run {
                fragment.parentBinding.peopleLayout.searchText.requestFocus()
                return
            }
            4 -> kotlin.run {
                // selectedPeople is rebuilt from the id map: it is cleared first and then filled
                // with the map's values, so it holds exactly one entry per key.
                fragment.sharedViewModel.selectionApplied.m(true)
                fragment.peopleViewModel.selectedPeople.clear()
                val peopleViewModel = fragment.peopleViewModel
                val selectedPeople = peopleViewModel.selectedPeople
                val selectedValues = peopleViewModel.selectedPeopleIds.values
                selectedPeople.addAll(selectedValues)
                // Nominate mode feeds the single-selection adapter. Both casts throw unless
                // selectedPeople is an ArrayList.
                if (fragment.isNominateMode) {
                    fragment.peopleListSingleSelectionAdapter
                        .updateItems(fragment.peopleViewModel.selectedPeople as ArrayList<PeopleItem?>)
                } else {
                    fragment.peopleListAdapter
                        .updateList(fragment.peopleViewModel.selectedPeople as ArrayList<PeopleItem?>)
                }

                // The label uses the number of keys in selectedPeopleIds. For example, three ids
                // format the string with "3".
                fragment.sharedViewModel.setSearchInput(
                    fragment.getString(
                        R.string.recognition_selected_users,
                        fragment.peopleViewModel.selectedPeopleIds.size.toString()
                    )
                )
                return
            }
            5 -> kotlin.run {
                if (fragment.isRecognitionFlow) {
                    // The ids are copied into a new list, so later changes to the map don't alter
                    // what is passed. If companyValueListener is null, nothing happens.
                    val selectedPeopleIds =
                        ArrayList(fragment.peopleViewModel.selectedPeopleIds.values)
                    fragment.companyValueListener
                        ?.openCompanyValueScreenOrSkipThis(
                        false,
                        ArrayList(),
                        selectedPeopleIds
                    )
                } else {
                    fragment.sharedViewModel.trackEvent(AnalyticsEvent.recognitionUserSelection)
                    fragment.sharedViewModel.postFailureEvent.m(null)
                }
                return
            }
            6 -> kotlin.run {
                fragment.clearAllFilters()
                return
            }
            7 -> kotlin.run {
                fragment.parentBinding.peopleLayout.searchText.text.clear()
                AppUtils.hideKeyboard(fragment.parentBinding.peopleLayout.searchText)
                fragment.leftDrawerActivity.openDrawer()
                return
            }
            // searchTriggered is set before reloadWithoutSearch runs. Case 9 does the same, but
            // also hides cancelAction first.
            8 -> kotlin.run {
                fragment.clearSearchQuery()
                fragment.searchTriggered = true
                fragment.reloadWithoutSearch()
                return
            }
            9 -> kotlin.run {
                fragment.clearSearchQuery()
                ViewUtils.hideView(fragment.mBinding.cancelAction)
                fragment.searchTriggered = true
                fragment.reloadWithoutSearch()
                return
            }
            else -> kotlin.run {
                fragment.mBinding.searchInput.requestFocus()
                return
            }
        }
    }
}
