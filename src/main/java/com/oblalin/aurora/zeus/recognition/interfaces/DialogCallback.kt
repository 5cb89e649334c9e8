package com.oblalin.aurora.zeus.recognition.interfaces

/** Told the choice made in a dialog of the attachment host ("discard"...). */
interface DialogCallback {
    fun dialogResponse(message: String?)
}
