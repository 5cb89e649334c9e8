/*
 * Shows an alert with a title, a message and an OK button that dismisses it; newInstance puts the
 * message into the arguments, where onCreateDialog reads it back.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.simpplr.cb.envestnet.R

/** Tells what the data-loss policy checks in what is posted; [message] replaces the default text. */
class DlpMessageDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments or a null message, as newInstance(null) stores, fall back to the
        // default text.
        val message = arguments?.getString("message") ?: getString(R.string.dlp_info_message)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.dlp_info_title)
            .setMessage(message)
            .setPositiveButton(R.string.common_ok) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(message: String?) = DlpMessageDialog().apply {
            arguments = Bundle().apply { putString("message", message) }
        }
    }
}
