/*
 * Handles a tap on an attachment entry shown in a Balloon popup. It hides the keyboard, dismisses
 * the balloon and reports a code to the callback. Option 0 reports 11, and every other option
 * value reports 12.
 */
package app.image

import android.view.View
import android.widget.EditText
import app.awards.UiUtils
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback

class AttachmentOptionClickListener(private val balloon: Balloon, private val callback: IAttachmentDialogCallback, private val option: Int) : View.OnClickListener {
    private val editText: EditText? = null

    override fun onClick(view: View) {
        when (option) {
            0 -> {
                UiUtils.hideKeyboard(editText)
                balloon.dismiss()
                callback.onClickOfAttachmentOptionItem(11)
            }

            else -> {
                UiUtils.hideKeyboard(editText)
                balloon.dismiss()
                callback.onClickOfAttachmentOptionItem(12)
            }
        }
    }
}
