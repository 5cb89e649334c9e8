/*
 * Handles two options of a profile's bottom sheet, chosen by constructor. The primary constructor
 * keeps mode 0, which opens GiveRecognitionActivity for the user in homeData. The secondary one,
 * taking the sheet first, sets mode 1, which opens that user's ProfileExpertiseFragment. Both
 * modes dismiss the sheet before navigating.
 */
package app.devicetoken

import com.google.android.material.bottomsheet.BottomSheetDialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.util.CommonUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.zeus.modelnew.home.MergedUserResult
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.GiveRecognitionActivity

class PeopleOptionClickListener(
    private val homeData: MergedUserResult?,
    private val peopleOptionBottomSheet: BottomSheetDialog,
    private val activity: FragmentActivity
) : View.OnClickListener {
    private var mode: Int = 0

    /**
     * Runs after the primary constructor, so mode becomes 1.
     */
    constructor(peopleOptionBottomSheet: BottomSheetDialog,  homeData: MergedUserResult?, activity: FragmentActivity,) : this(homeData, peopleOptionBottomSheet, activity) {
        mode = 1
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The item is filled only when homeData, userInfoResult and result are all
                // non-null. Otherwise an empty PeopleItem is still sent and the activity still
                // starts.
                val peopleItem =  PeopleItem()
                homeData?.let { itemData->
                    itemData.userInfoResult?.let {
                        it.result?.let { userInfo->
                            peopleItem.peopleId = userInfo.peopleId
                            peopleItem.firstName = userInfo.firstName
                            peopleItem.lastName = userInfo.lastName
                            peopleItem.title = userInfo.title
                            peopleItem.department = userInfo.department
                            peopleItem.img = userInfo.profileImageUrlOriginal
                            peopleItem.location = userInfo.location
                            peopleItem.isFollowing = userInfo.isFollowing
                        }
                    }
                }
                peopleOptionBottomSheet.dismiss()
                val intent = Intent(
                    activity, GiveRecognitionActivity::class.java
                )
                intent.putExtra("isFromProfile", true)
                // The item travels as a Gson JSON string, so the receiving screen has to parse it
                // back into a PeopleItem; the other extras are fixed values.
                intent.putExtra("peopleItem", com.google.gson.Gson().toJson(peopleItem))
                intent.putExtra("content_id", "me")
                intent.putExtra("mix_panel_source", "profile")
                activity.startActivity(intent)
            }
            else -> {
                peopleOptionBottomSheet.dismiss()
                val peopleId =  homeData?.userInfoResult?.result?.peopleId
                val listOfItems =  homeData?.userEndrosementResult?.result?.listOfItems
                var profileExpertiseViewPagerHomeFragment: ProfileExpertiseFragment? = null
                // The fragment needs both the person id and the endorsement list; if either is
                // null, the tap only closes the sheet.
                if (homeData != null && peopleId != null && listOfItems != null) {
                    profileExpertiseViewPagerHomeFragment =
                        ProfileExpertiseFragment(peopleId, listOfItems)
                }
                if (profileExpertiseViewPagerHomeFragment != null) {
                    val supportFragmentManager = activity.supportFragmentManager
                    val transaction = CommonUtils.beginTransaction(
                        supportFragmentManager, supportFragmentManager
                    )
                    transaction.d(
                        R.id.container_layout, profileExpertiseViewPagerHomeFragment,
                        null, 1
                    )
                    transaction.c("profilepublishedContent")
                    transaction.g()
                }
            }
        }
    }
}
