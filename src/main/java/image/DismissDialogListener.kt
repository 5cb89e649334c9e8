package image

import android.content.DialogInterface

/** A dialog button that only closes its dialog. */
class DismissDialogListener(private val dialog: DialogInterface, @Suppress("unused") private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(d: DialogInterface?, which: Int) {
        dialog.dismiss()
    }
}
