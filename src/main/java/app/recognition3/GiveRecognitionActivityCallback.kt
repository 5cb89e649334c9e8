/*
 * Observer callback for the give-recognition screen in which caseId selects the reaction. Case 0
 * shows a connection error dialog for the delivered Throwable, and case 2 writes a delivered
 * String into the drawer binding's title. Every other case ignores its value and runs updateTitle.
 * That method branches on the same caseId to open the award picker, show a DorlaZa dialog, go
 * back, or set a title and open user selection.
 */
package app.recognition3

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.GiveRecognitionActivity
import app.devicetoken.AppDialogs
import databinding.ActivityLeftPeopleDrawerBinding
import app.util.ListUtils

class GiveRecognitionActivityCallback(@JvmField val activity: GiveRecognitionActivity, @JvmField val caseId: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (caseId) {
            0 -> AppDialogs.getInstance().showConnectionErrorDialog(activity, it as Throwable?)
            1 -> updateTitle()
            2 -> {
                val title = it as String?
                val binding = activity.binding as ActivityLeftPeopleDrawerBinding
                // The binding shows the title as soon as it is set.
                binding.title = title
            }
            3 -> updateTitle()
            4 -> updateTitle()
            else -> updateTitle()
        }
    }

    /**
     * Case 1 branches on the isFromProfile intent extra: coming from a profile skips user
     * selection and opens the award picker directly.
     */
    fun updateTitle() {
        when (caseId) {
            1 -> {
                if (activity.intent.getBooleanExtra("isFromProfile", false)) {
                    activity.viewModel.setTitle(activity.getString(R.string.recognition_recognition_award));
                    activity.showSelectAward()
                } else {
                    // When loadingController is true the title includes the cached user count, so 3
                    // cached users gives "3"; false or null gives the generic title.
                    activity.viewModel.setTitle(if (activity.viewModel.loadingController.value == true) {
                        activity.getString(R.string.recognition_selected_users, activity.selectedUsersViewModel.cache.size.toString())
                    } else {
                        activity.getString(R.string.recognition_recognize_users)
                    });
                    activity.showUserSelection(true)
                }
            }
            3 -> activity.showSelectAward()
            4 -> {
                // With no award selected, or no suggestions on it, an empty list is passed, so the
                // dialog still opens.
                val detail = activity.viewModel.awardSelection.value as AwardDetail?
                val suggestedDorlaZa: ArrayList<CompanyValueItem> = detail?.suggestedDorlaZa ?: ArrayList()
                ListUtils.showDorlaZaDialog(activity, false, suggestedDorlaZa, 5)
            }
            else -> activity.onBackPressed()
        }
    }
}
