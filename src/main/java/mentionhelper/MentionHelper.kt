package mentionhelper

import android.app.Activity
import android.content.Context
import app.ui.DialogHelper
import com.oblalin.aurora.sfcore.views.MentionEditText
import com.simpplr.cb.envestnet.R

/** Helpers of the hub's message field. */
object MentionHelper {

    /**
     * Tells the user the mention limit is reached; OK hands [position] to the dialog helper's
     * mention-limit callback.
     */
    fun showLimitDialog(dialog: DialogHelper, context: Context, position: Int, isMention: Boolean) {
        val message = context.getString(if (isMention) R.string.mention_people_site_max_limit else R.string.mention_topics_max_limit)
        dialog.showActionErrorDialog(context as Activity, position, message)
    }

    /**
     * Puts [text] over start..end of the field unless it already reads so (which keeps the mention
     * span there), then listens for mentions again.
     */
    fun replaceText(editText: MentionEditText, start: Int, end: Int, text: String) {
        val editable = editText.text ?: return
        val from = start.coerceIn(0, editable.length)
        val to = end.coerceIn(from, editable.length)
        if (editable.substring(from, to) != text) {
            editable.replace(from, to, text)
        }
        editText.mentionTextWatcher?.let {
            editText.removeTextChangedListener(it)
            editText.addTextChangedListener(it)
        }
    }
}
