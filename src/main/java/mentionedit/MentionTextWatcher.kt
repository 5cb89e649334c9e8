package mentionedit

import android.text.Editable
import android.text.TextWatcher
import com.oblalin.aurora.sfcore.views.MentionEditText

/** Finds the mention or topic being typed in [editText] after each edit. */
class MentionTextWatcher(private val editText: MentionEditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        editText.onTextEdited(s)
    }
}
