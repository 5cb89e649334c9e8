package com.oblalin.aurora.sfcore.recognition.interfaces

/** Told when the body of an expandable text, outside its links, is tapped. */
interface SpanCallbackExpandedTextView {
    fun textViewClicked()
}
