/*
 * Handles a tap on one entry of an attachment AlertDialog. It hides the keyboard, dismisses the
 * dialog and then reports a fixed item code to the callback, chosen by the option given at
 * construction. Option 0 reports 11, option 1 reports 12, and any other value reports 14.
 */
package app.image

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.awards.UiUtils
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback

class AlertDialogClickListener(private val alertDialog: AlertDialog, private val callback: IAttachmentDialogCallback, private val option: Int) : View.OnClickListener {
    private val editText: EditText? = null
    override fun onClick(view: View) {
        when (option) {
            0 -> {
                UiUtils.hideKeyboard(editText)
                alertDialog.dismiss()
                callback.onClickOfAttachmentOptionItem(11)
            }

            1 -> {
                UiUtils.hideKeyboard(editText)
                alertDialog.dismiss()
                callback.onClickOfAttachmentOptionItem(12)
            }

            else -> {
                UiUtils.hideKeyboard(editText)
                alertDialog.dismiss()
                callback.onClickOfAttachmentOptionItem(14)
            }
        }
    }
}
