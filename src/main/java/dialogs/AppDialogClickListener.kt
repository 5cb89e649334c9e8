package dialogs

import android.app.Activity
import android.content.ContextWrapper
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.devicetoken.AppDialogs

/**
 * The buttons of the discard-recognition dialog: [kind] 5 discards (the screen holding the
 * composed post closes, and the delegate of [appDialogs] is told), 4 cancels (the dialog closes).
 */
class AppDialogClickListener(
    val appDialogs: AppDialogs,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (kind == 5) {
            appDialogs.appHelper?.ok("discard")
            var context = (dialog as? AlertDialog)?.context
            while (context is ContextWrapper && context !is Activity) {
                context = context.baseContext
            }
            (context as? Activity)?.finish()
        }
    }
}
