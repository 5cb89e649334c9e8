package app.devicetoken

import android.view.View
import androidx.appcompat.app.AlertDialog

/** The attach-file (kind 1) and cancel (kind 0) rows of the attachment dialog: both close it, attach-file then asks the composer for a file. */
class SaveCarouselDataState(
    private val owner: AppDialogs,
    private val dialog: AlertDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        if (kind == 1) {
            owner.appHelper?.attachFiles()
        }
    }
}
