package com.oblalin.aurora.sfcore.recognition.interfaces

/** Told which dialog the user answered ("discard" and the like). */
interface DialogCallback {
    fun dialogResponse(dialogType: String?)
}
