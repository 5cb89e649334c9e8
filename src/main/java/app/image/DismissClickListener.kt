/*
 * Closes a bottom sheet dialog on click; kinds 3 and 10 and every other value all just dismiss it.
 */
package app.image

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissClickListener(
    val dialog: BottomSheetDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (kind) {
            3 -> {
                dialog.dismiss()
            }

            10 -> {
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }

}
