package com.oblalin.aurora.commons.callback

import android.os.Bundle

/** The question composer's answers from the attachment host's dialogs. */
interface CreateQuestionCallback {
    fun dialogResponse(message: String?)

    fun openQuestionDetailScreen(args: Bundle?)
}
