package com.oblalin.aurora.sfcore.views

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.oblalin.aurora.sfcore.navigation_drawer.feed.DialogClickListener
import com.simpplr.cb.envestnet.R

/**
 * Asks for the password of a protected PDF ([pdfItem]). A non-empty password goes to [listener]
 * with the item; an empty one is ignored.
 */
open class PDFPasswordDialog(
    private val context: Context,
    @JvmField val pdfItem: Any?,
    @JvmField val listener: PasswordListener
) {
    /** Which DialogClickListener kind handles the entry: 4 for app type 1. */
    protected open val clickKind: Int = 4

    /** Hears the password entered for a protected PDF. */
    interface PasswordListener {
        fun dialogPositiveButtonClicked(password: String, pdfItem: Any?)
    }

    fun show(): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_pdf_password, null)
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.pdf_password_title)
            .setView(view)
            .setPositiveButton(R.string.common_ok, DialogClickListener(clickKind, view, this))
            .setNegativeButton(R.string.common_cancel, null)
            .create()
        dialog.show()
        return dialog
    }
}
