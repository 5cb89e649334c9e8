/*
 * Dispatches results for the give recognition screen by index: 0 shows a network error dialog, 2
 * copies a search text into the parent binding, and 1 or any other index calls runAction.
 * runAction switches on the same index, so only 1, 3, 4 and the remaining values reach its
 * branches. Those branches pick between the user selection screen, the award screen, the
 * openDorlaZa picker and going back.
 */
package app.recognition.callbacks

import app.ui.DialogHelper
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import app.util.ListUtils

class GiveRecognitionCallback(private val activity: GiveRecognitionActivity, private val index: Int):Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val e = p1 as Throwable?
                DialogHelper.getInstance().showNetworkErrorDialog(activity, e)
            }
            1 -> {
                p1 as Void?
                runAction()
            }
            2 -> {
                val isSearching = p1 as String?
                activity.parentBinding.setSearchText(isSearching)
            }
            else -> {
                p1 as Void?
                runAction()
            }
        }
    }

    private fun runAction() {
        when (index) {
            1 -> {
                // Coming from a profile skips user selection: the search input gets the award
                // title and the award screen opens.
                if (activity.intent.getBooleanExtra("isFromProfile", false)) {
                    activity.viewModel.searchInput.m(activity.getString(R.string.recognition_recognition_award))
                    activity.showSelectAwardScreen()
                } else {
                    // When toastMessage.d() is true, the title includes the count of selected
                    // users; for example, three entries in filterMap put 3 into the string.
                    if (activity.viewModel.toastMessage.d() == true) {
                        activity.viewModel.searchInput.m(
                            activity.getString(R.string.recognition_selected_users, activity.selectionStateLazy.value.filterMap.size.toString()))
                    } else {
                        activity.viewModel.searchInput.m(activity.getString(R.string.recognition_recognize_users))
                    }
                    activity.showUserSelectionScreen(true)
                }
            }
            3 -> {
                activity.showSelectAwardScreen()
            }
            4 -> {
                val awardDetail: AwardDetail? = activity.viewModel.selectedAward.d()
                // With no selected award, an empty list is used, so openDorlaZa always
                // receives a list.
                val companyValue = awardDetail?.suggestedDorlaZa ?: arrayListOf<CompanyValueItem>()
                val isShowAlert = false
                val list: ArrayList<CompanyValueItem> = companyValue

                // The alert flag is always false on this path.
                ListUtils.openDorlaZa(activity, isShowAlert, list, 5)
            }
            else -> {
                // Any index other than 1, 3 or 4 that reaches runAction closes the screen through
                // a back press.
                activity.onBackPressed()
            }
        }
    }

}
