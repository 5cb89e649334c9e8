/*
 * Passes confirmation requests through one singleton, made once when the class loads, to the
 * shared AppDialogs, forwarding each argument unchanged.
 */
package app.ui

import android.app.Activity
import android.content.DialogInterface
import app.devicetoken.AppDialogs

/** Asks the user to confirm an action, such as deleting a post or a reply. */
class ConfirmDialogHelper private constructor() {

    fun showConfirmDialog(
        activity: Activity, title: String?, message: String?, positive: String?, negative: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        // Null texts and listeners pass on as given; how they show is decided by AppDialogs.
        AppDialogs.getInstance().showConfirmDialog(
            activity, title, message, positive, negative, positiveListener, negativeListener, dismissListener
        )
    }

    companion object {
        /**
         * Made eagerly when the companion loads, so getInstance needs no lock and never returns
         * null.
         */
        private val instance = ConfirmDialogHelper()

        @JvmStatic
        fun getInstance(): ConfirmDialogHelper = instance
    }
}
