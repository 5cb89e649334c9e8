/*
 * Handles clicks on the recognition activity's top bars, with the action fixed at construction: 0
 * switches to the filter bar and opens the filter fragment, 1 switches back and goes back, 2
 * switches back and shows the fragment for the current selection, and any other value calls
 * onBackPressed. The activity's intent serves as shared state. Action 0 writes the origin into
 * "coming_form" and copies the intent extras into the filter fragment's arguments, and action 2
 * reads "peopleId" and "awardCount" from it.
 */
package app.awards.callbacks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.ViewUtils
import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileAwardFiltersFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity
import sdk.pendo.io.R

class ProfileTopBarClickListener(
    val activity: RecognitionBaseActivity,
    val action: Int
):View.OnClickListener{
    override fun onClick(view: View?) {
        val activity = activity
        when(action){
            0 ->{
                ViewUtils.hideView(activity!!.binding.topBarLayout)
                ViewUtils.showView(activity!!.binding.filterTopBar)
                // The award selection is checked before the company value one, so when both are
                // selected the award wins. When neither is selected, any existing coming_form
                // extra stays as it is.
                if(activity!!.viewModel.previousSelectedItem.d()?.isSelected ?: false){
                    activity.intent.putExtra("coming_form","profileAwardClick")
                }else if (activity!!.viewModel.selectedItem.d()?.isSelected ?: false){
                    activity.intent.putExtra("coming_form","profileCompanyValueClick")
                }
                // These extras are read after the putExtra above, so the fragment gets the updated
                // origin. Extras that were never set are passed on as null.
                val peopleId = activity.intent.getStringExtra("peopleId")
                val comingFrom = activity.intent.getStringExtra("coming_form")
                val awardId = activity.intent.getStringExtra("awardId")
                val companyValueId = activity.intent.getStringExtra("companyValueId")
                val fragment: Fragment = ProfileAwardFiltersFragment()
                val bundle = Bundle()
                bundle.putString("peopleId", peopleId)
                bundle.putString("coming_form", comingFrom)
                bundle.putString("awardId", awardId)
                bundle.putString("companyValueId", companyValueId)
                fragment.arguments = bundle
                // The fragment is added over the container instead of replacing it, and it goes on
                // the back stack under "profileAward", so a back press pops it.
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .addToBackStack("profileAward")
                    .commit()

            }
            1 ->{
                ViewUtils.showView(activity!!.binding.topBarLayout)
                ViewUtils.hideView(activity!!.binding.filterTopBar)
                // Going through the dispatcher lets any registered back callbacks handle the event
                // before the default handling.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            2 ->{
                ViewUtils.showView(activity!!.binding.topBarLayout)
                ViewUtils.hideView(activity!!.binding.filterTopBar)
                // This uses the same priority as action 0: a selected award comes before a
                // selected company value, and with neither selected the all-awards view is shown.
                if(activity!!.viewModel.previousSelectedItem.d()?.isSelected ?: false) {
                    val awardId = activity.viewModel.previousSelectedItem.d()?.id
                    val awardName = activity.viewModel.previousSelectedItem.d()?.awardName
                    val awardCount = activity.viewModel.previousSelectedItem.d()?.count
                    // Only the award path clears isAllAwardsMode; the other two paths leave it
                    // unchanged.
                    activity.viewModel.isAllAwardsMode = false
                    activity.showProfileAwardFragment(
                        awardCount,
                        awardId,
                        awardName,
                        activity.intent.getStringExtra("peopleId"),
                        true
                    )
                }else if (activity!!.viewModel.selectedItem.d()?.isSelected ?: false){
                    // This path passes a fixed 0 where the award path passes the item's count.
                    activity.showProfileCompanyValueFragment(
                        0,
                        activity.viewModel.selectedItem.d()?.id,
                        activity.viewModel.selectedItem.d()?.name,
                        activity.intent.getStringExtra("peopleId"),
                        true
                    )
                }else{
                    // The count comes from the intent's awardCount extra, and it is 0 when the
                    // extra is missing.
                    activity.showAllAwardsFragment(
                        activity.intent.getStringExtra("peopleId"),
                        activity.intent.getIntExtra("awardCount", 0),
                        true
                    )
                }

            }
            else ->{
                // Unlike action 1, this action does not swap the top bars.
                activity!!.onBackPressed()
            }
        }

    }
}
