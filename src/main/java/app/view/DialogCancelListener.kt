package app.view

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.simpplr.cb.envestnet.R

/**
 * Show handler of the recognition hub's bottom sheets on phones (mode 2: the department sheet):
 * the sheet's container is made transparent, so only the content's own background shows.
 */
class DialogCancelListener(private val dialog: BottomSheetDialog, private val mode: Int) : DialogInterface.OnShowListener {

    override fun onShow(shown: DialogInterface?) {
        dialog.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
    }
}
