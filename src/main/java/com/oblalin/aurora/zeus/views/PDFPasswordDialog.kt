package com.oblalin.aurora.zeus.views

import android.content.Context

/** App type 2's password prompt for a protected PDF; the same prompt as type 1. */
class PDFPasswordDialog(
    context: Context,
    pdfItem: Any?,
    listener: com.oblalin.aurora.sfcore.views.PDFPasswordDialog.PasswordListener
) :
    com.oblalin.aurora.sfcore.views.PDFPasswordDialog(context, pdfItem, listener) {
    override val clickKind: Int = 5
}
