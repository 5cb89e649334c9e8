/*
 * When a dialog shows, sets the bottom sheet's peek height to the view's current height,
 * identically for caseIndex 5 and any other value.
 */
package app.image

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PeekHeightOnShowListener(
    val behavior: BottomSheetBehavior<*>,
    val view: View,
    val caseIndex: Int
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        when (caseIndex) {
            5 -> {
                behavior.peekHeight = view.height
            }

            else -> {
                behavior.peekHeight = view.height
            }

        }
    }

}
