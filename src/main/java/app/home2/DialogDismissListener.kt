package app.home2

import android.view.View
import com.skydoves.balloon.Balloon
import kotlin.jvm.internal.Ref
import app.ui.sheet.ActionSheetDialog

/** Closes the dialog held by [dialog]; modes 1 to 4 hold a [Balloon], the others a sheet dialog. */
class DialogDismissListener(val dialog: Ref.ObjectRef<*>, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> (dialog.element as ActionSheetDialog).dismiss()
            // Modes 1 to 4 expect element to be a Balloon, and every other mode casts it to
            // ActionSheetDialog, so a mismatch throws on click.
            1, 2, 3, 4 -> (dialog.element as Balloon).dismiss()
            else -> (dialog.element as ActionSheetDialog).dismiss()
        }
    }
}
