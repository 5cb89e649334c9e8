package app.devicetoken

import android.content.DialogInterface

/** The OK or cancel button of one of [dialogs]' alerts (the alert picked by [kind]): closes the alert. */
class AwarenessViewModel(private val dialogs: AppDialogs, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
