/*
 * A click listener that hides the keyboard for editText and then dismisses alertDialog. Every
 * value of switchKind runs the same two steps, since CommonUtils and AppUtils name the same class.
 */
package app.media

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.ui.AppUtils as CommonUtils
import app.ui.AppUtils

public class DialogClickListener(
  private val editText: EditText,
  private val alertDialog: AlertDialog,
  private val switchKind: Int,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (switchKind) {
      0 -> {
        CommonUtils.hideKeyboard(editText)
        alertDialog.dismiss()
      }
      1 -> {
        CommonUtils.hideKeyboard(editText)
        alertDialog.dismiss()
      }
      2 -> {
        AppUtils.hideKeyboard(editText)
        alertDialog.dismiss()
      }
      else -> {
        AppUtils.hideKeyboard(editText)
        alertDialog.dismiss()
      }
    }
  }
}
