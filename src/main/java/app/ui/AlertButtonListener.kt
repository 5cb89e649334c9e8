/*
 * Turns a dialog button press into an AlertCallback result: a nonzero value reports true, zero
 * reports false, each with null.
 */
package app.ui

import android.content.DialogInterface
import com.oblalin.aurora.sfcore.utils.AlertHelper.AlertCallback

class AlertButtonListener(
    val callback: AlertCallback,
    val value: Int
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (value != 0) {
            callback.action(true, null)
        } else {
            callback.action(false, null)
        }
    }

}
