package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import app.core2.ErrorLogger
import io.reactivex.functions.Consumer

/** A picked image that could not be read or converted: the format error is shown. */
class ReplyErrorConsumer(private val fragment: ReplyFragment, private val kind: Int) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        ErrorLogger.logException(t)
        fragment.progressDialog.dismiss()
        fragment.isFormatNotSupported = true
        ReplyFragment.showUploadErrors(fragment, true)
    }
}
