/*
 * Handles taps on a profile's option sheet in one of two ways, picked by the constructor that
 * built it. Kind 0 opens the give-recognition screen for the person shown, and any other kind
 * opens the expertise screen as a fragment. Both paths dismiss the sheet before navigating.
 */
package app.ui

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.modelnew.home.ProfileData
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity

class ProfileOptionClickListener : View.OnClickListener {
    private val kind: Int
    private val profileData: ProfileData?
    private val peopleOptionBottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog
    private val activity: FragmentActivity

    /**
     * The two constructors take the same types and differ only in argument order: profileData
     * first gives kind 0, and the sheet first gives kind 1.
     */
    constructor(
        profileData: ProfileData?,
        peopleOptionBottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog,
        activity: FragmentActivity
    ) {
        kind = 0
        this.profileData = profileData
        this.peopleOptionBottomSheet = peopleOptionBottomSheet
        this.activity = activity
    }

    constructor(
        peopleOptionBottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog,
        profileData: ProfileData?,
        activity: FragmentActivity
    ) {
        kind = 1
        this.peopleOptionBottomSheet = peopleOptionBottomSheet
        this.profileData = profileData
        this.activity = activity
    }

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val peopleItem = PeopleItem()
                // When any link in this chain is null, peopleItem keeps its default fields and is
                // still serialized and sent.
                profileData?.userInfoResult?.result?.let {
                    peopleItem.peopleId = it.peopleId
                    peopleItem.sfUserId = it.sfUserId
                    peopleItem.name = it.name
                    peopleItem.title = it.title
                    peopleItem.department = it.department
                    peopleItem.img = it.img
                    peopleItem.location = it.location
                    peopleItem.isFollowing = it.isFollowing
                    peopleItem.locationId = it.locationId
                    peopleItem.departmentId = it.departmentId
                }
                peopleOptionBottomSheet.dismiss()
                val intent = Intent(activity, GiveRecognitionActivity::class.java)
                intent.putExtra("isFromProfile", true)
                // PeopleItem is passed as a Gson JSON string under peopleItem, alongside fixed
                // source extras.
                intent.putExtra(
                    "peopleItem",
                    Gson().toJson(peopleItem)
                )
                intent.putExtra("content_id", "me")
                intent.putExtra("mix_panel_source", "profile")
                activity.startActivity(intent)
            }
            else -> {
                peopleOptionBottomSheet.dismiss()
                
                // The fragment is built only when the sfUserId and the endorsement result are both
                // present; otherwise nothing opens, though the sheet is already gone.
                val fragment = profileData?.let {
                    it.userInfoResult?.result?.sfUserId?.let { sfUserId ->
                        it.userEndrosementResult?.result?.let { endorsements ->
                            ProfileExpertiseFragment(sfUserId, endorsements)
                        }
                    }
                }
                
                if (fragment != null) {
                    val fm = activity.supportFragmentManager
                    val ft = fm.beginTransaction()
                    // add, not replace, keeps the profile fragment's view in the container beneath
                    // the new one; the back-stack entry lets back remove it again.
                    ft.add(R.id.container_layout, fragment)
                    ft.addToBackStack("profilepublishedContent")
                    ft.commit()
                }
            }
        }
    }
}
