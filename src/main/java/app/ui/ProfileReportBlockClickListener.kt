/*
 * Handles the report and block options of a profile's sheet. Kind 0 launches the report screen
 * through the fragment's result launcher with the profile id. Any other kind records the person in
 * the UGCBlockedUsers node of Firebase Realtime Database, swaps the profile for its empty state
 * and dismisses the sheet.
 */
package app.ui

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import com.google.firebase.database.FirebaseDatabase
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.question.AuthorBy
import com.oblalin.aurora.sfcore.modelnew.home.ProfileData
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.report.ReportActivity
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold

class ProfileReportBlockClickListener(
    private val callback: ProfileFragmentNew,
    private val profileData: ProfileData?,
    private val peopleOptionBottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val name = profileData?.userInfoResult?.result?.name
                val peopleId = profileData?.userInfoResult?.result?.peopleId
                val authorBy = AuthorBy(
                    name = name,
                    userId = peopleId
                )
                // The result comes back through callback.reportLauncher, so what happens after
                // reporting is decided in the fragment, not here.
                callback.reportLauncher.launch(
                    Intent(
                        callback.requireContext(),
                        ReportActivity::class.java
                    ).putExtra("REPORT_POST", callback.profileId)
                )
                peopleOptionBottomSheet.dismiss()
            }
            else -> {
                val name = profileData?.userInfoResult?.result?.name
                val peopleId = profileData?.userInfoResult?.result?.peopleId
                val authorBy = AuthorBy(
                    name = name,
                    userId = peopleId
                )
                // Add the user to the blocked users list
                if (authorBy.userId != null) {
                    // push creates a new child under a generated unique key for each block, so
                    // blocking the same person twice stores two entries; setValue is not awaited.
                    FirebaseDatabase.getInstance()
                        .getReference("UGCBlockedUsers")
                        .push()
                        .setValue(authorBy)
                }
                callback.refreshLayout?.let { ViewUtils.hideView(it) }
                // requireView throws if the fragment has no view at this point, so this path
                // assumes the profile is still on screen.
                val rLayoutNoDataAvailable: RelativeLayout? = callback.requireView().findViewById<RelativeLayout>(R.id.rLayoutNodataAvailable)
                val tv_nodata_recommended = callback.requireView().findViewById<CustomTextView_Semibold>(R.id.noresultstextview)
                val tv_nodata_available = callback.requireView().findViewById<CustomTextView_Regular>(R.id.noresultstextviewText)
                callback.showEmptyState(rLayoutNoDataAvailable, tv_nodata_recommended, tv_nodata_available)
                peopleOptionBottomSheet.dismiss()
            }
        }
    }
}
