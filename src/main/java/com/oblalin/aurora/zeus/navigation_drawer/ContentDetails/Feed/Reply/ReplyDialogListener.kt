package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.content.DialogInterface

/** The OK of an attachment error: kind 0 a file too large, kind 1 a format not supported. */
class ReplyDialogListener(private val fragment: ReplyFragment, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 0) {
            fragment.isFileTooLarge = false
        } else {
            fragment.isFormatNotSupported = false
        }
        dialog?.dismiss()
    }
}
