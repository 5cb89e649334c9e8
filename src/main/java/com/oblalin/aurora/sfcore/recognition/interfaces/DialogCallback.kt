package com.oblalin.aurora.sfcore.recognition.interfaces

/** Told the choice made in a dialog of the attachment host ("discard"...). */
interface DialogCallback {
    fun dialogResponse(message: String?)
}
