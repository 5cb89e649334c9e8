/*
 * Handles a profile bottom-sheet option: it calls toggleFavorite on the profile fragment and then
 * dismisses the sheet, so the fragment is updated before the sheet closes.
 */
package app.devicetoken

import com.google.android.material.bottomsheet.BottomSheetDialog
import android.view.View
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew

class ProfileOptionClickListener(
    private val profileCallback: ProfileFragmentNew,
    private val peopleOptionBottomSheet: BottomSheetDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                profileCallback.toggleFavorite()
                peopleOptionBottomSheet.dismiss()
            }
            else -> {
                profileCallback.toggleFavorite()
                peopleOptionBottomSheet.dismiss()
            }
        }
    }
}
