package app.devicetoken

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.awards.UiUtils

/**
 * The camera rows of the attachment dialog (type 1 composer): kind 0 takes a picture, any other
 * kind records a video. The keyboard is hidden and the dialog closed first.
 */
class AttachmentOptionListener(
    private val owner: AppDialogs,
    private val editText: EditText?,
    @Suppress("unused") private val activity: FragmentActivity,
    private val dialog: AlertDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        UiUtils.hideKeyboard(editText)
        dialog.dismiss()
        if (kind == 0) {
            owner.appHelper?.startCameraIntent()
        } else {
            owner.appHelper?.startCameraVideoIntent()
        }
    }
}
