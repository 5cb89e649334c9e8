/*
 * Handles a tap on a nomination card according to the integer code fixed at construction. Code 0
 * shows the item's nominees: a bottom sheet of their ids when there are several, or the single
 * nominee's profile when there is one. Any other code forwards the item to
 * adapter.recyclerListener when adapter.selectable is true, and otherwise to adapter.listener's
 * nominate action. CardClickType names these codes, but onClick compares the raw numbers.
 */
package app.callbacks

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navigation.ProfileLauncher
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog

class AwardClickListener(val adapter: NominationsAdapter, val item: DelegateItem, val type: Int) :
    View.OnClickListener {

    /** The part of a nomination card that was tapped. */
    object CardClickType {
        const val NOMINATION_INFO = 0
        const val NOMINATE_ACTION = 1
        const val CARD_ITEM = 2
    }


    override fun onClick(view: View?) {
        when (type) {

            0 -> {
                // Null nominees count as an empty list, so zero nominees opens nothing.
                val peopleItems = item.nominees ?: ArrayList()

                val awardDetail = item.award

                val size = peopleItems.size
                val context = adapter.context

                if (size > 1) {

                    val peoplesList =  ArrayList<String>()

                    peopleItems.forEach {
                        // Null entries and null ids become empty strings, so the list keeps one
                        // entry per nominee.
                        peoplesList.add(it?.peopleId ?: "")
                    }

                    // Only the icon, name, description, id and default-icon flag are copied from
                    // the item's award; the other fields are blank or false.
                    val award = AwardDetail(awardDetail?.awardIcon, awardDetail?.awardName, "",
                        "", awardDetail?.description, awardDetail?.id, false, awardDetail?.isDefaultIcon,
                        "", "", "", "", false, "")

                    val awardFragment =
                        RecognitionPeopleListBottomSheetDialog()
                    val bundle = Bundle()
                    bundle.putParcelable("award_detail", award)
                    bundle.putStringArrayList("data", peoplesList)
                    awardFragment.arguments = bundle
                    // The adapter's context must be an AppCompatActivity, or this cast throws
                    // ClassCastException.
                    awardFragment.show(
                        (context as AppCompatActivity).supportFragmentManager,
                        "RecognitionPeopleListBottomSheetDialog"
                    )
                } else if (peopleItems.size == 1) {
                    val peopleId = peopleItems[0]?.peopleId
                    ProfileLauncher.openProfile(context, peopleId ?: "")
                }
            }

            // Code 1 and every other code besides 0 behave the same way.
            1 -> {
                if (adapter.selectable)
                    adapter.recyclerListener?.onItemClick(item)
                else
                    adapter.listener?.clickOnNominateColleagueBtn(item)
            }

            else -> {
                if (adapter.selectable)
                    adapter.recyclerListener?.onItemClick(item)
                else
                    adapter.listener?.clickOnNominateColleagueBtn(item)
            }
        }
    }

}
