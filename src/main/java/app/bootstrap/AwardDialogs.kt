package app.bootstrap

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.simpplr.cb.envestnet.R

/** The dialogs of the recognition hub's award cards. */
object AwardDialogs {

    /**
     * Asks to confirm an action on a delegated award: [title] and [message], with [actionText] on
     * the button that runs [listener]; cancel only closes the dialog.
     */
    @JvmStatic
    fun showDelegateDialog(context: Context, listener: DialogInterface.OnClickListener, title: String?, actionText: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(actionText, listener)
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }
}
