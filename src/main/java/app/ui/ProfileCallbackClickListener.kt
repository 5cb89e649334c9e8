/*
 * Handles a tap in the people option sheet by toggling the profile's favorite state through the
 * fragment, then dismissing the sheet.
 */
package app.ui

import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew

class ProfileCallbackClickListener(
    private val callback: ProfileFragmentNew,
    private val peopleOptionBottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        callback.toggleFavorite()
        peopleOptionBottomSheet.dismiss()
    }
}
