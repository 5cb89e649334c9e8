package app.album

import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import kotlin.jvm.internal.Ref

/**
 * The RSVP note dialog's send button: enabled with the solid brand shape while the note holds
 * non-blank text, disabled with the translucent one otherwise. [isEmpty] follows the note.
 */
class RsvpNoteWatcher(
    private val input: EditText,
    private val submitButton: TextView,
    private val filledBackground: GradientDrawable,
    private val isEmpty: Ref.BooleanRef,
    private val emptyBackground: GradientDrawable
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val hasText = input.text.toString().trim().isNotEmpty()
        isEmpty.element = !hasText
        submitButton.isEnabled = hasText
        submitButton.background = if (hasText) filledBackground else emptyBackground
    }

    override fun afterTextChanged(s: Editable?) {}
}
