package content.ui

import android.app.Dialog
import android.view.View

/** Closes the dialog whose button was tapped. */
class DialogClickListener(private val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
