/*
 * Handles a dialog button press by its action code, whatever button was pressed: codes 15 and 21
 * cancel the dialog, 7 makes no call, and every other listed code from 1 to 21 dismisses it. Code
 * 16 and any code outside 1 to 21, such as 0, match no branch and do nothing.
 */
package ui.error

import android.content.DialogInterface

class DialogClickListener(val action: Int): DialogInterface.OnClickListener {
    /** A listener that dismisses the dialog. */
    constructor() : this(1)

    /**
     * A null dialog makes every branch a no-op through the safe calls.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (this.action) {
            1 -> {
                dialog?.dismiss()
            }
            2 -> {
                dialog?.dismiss()
            }
            3 -> {
                dialog?.dismiss()
            }
            4 -> {
                dialog?.dismiss()
            }
            5 -> {
                dialog?.dismiss()
            }
            6 -> {
                dialog?.dismiss()
            }
            7 -> {
                // The dialog is left open
            }
            8 -> {
                dialog?.dismiss()
            }
            9 -> {
                dialog?.dismiss()
            }
            10 -> {
                dialog?.dismiss()
            }
            11 -> {
                dialog?.dismiss()
            }
            12 -> {
                dialog?.dismiss()
            }
            13 -> {
                dialog?.dismiss()
            }
            14 -> {
                dialog?.dismiss()
            }
            15 -> {
                // Cancelling, unlike dismissing, also runs any cancel listener set on the dialog.
                dialog?.cancel()
            }
            17 -> {
                dialog?.dismiss()
            }
            18 -> {
                dialog?.dismiss()
            }
            19 -> {
                dialog?.dismiss()
            }
            20 -> {
                dialog?.dismiss()
            }
            21 -> {
                dialog?.cancel()
            }
        }
    }
}
