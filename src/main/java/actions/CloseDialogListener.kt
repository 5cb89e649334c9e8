package actions

import android.app.Dialog
import android.view.View

/** The close mark of a dialog: closes it. */
class CloseDialogListener(@Suppress("unused") private val kind: Int, @Suppress("unused") private val owner: Any?, private val dialog: Dialog) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
