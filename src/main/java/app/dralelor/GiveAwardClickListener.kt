/*
 * Handles the give-award screen's clicks by id: id 0 submits, id 1 asks the award listener to edit
 * the award, and any other id inserts an @ mention at the message cursor. Submitting needs
 * network. It then either requests content validation, without giving the award, or copies the
 * current mentions into the award view model and gives the award.
 */
package app.dralelor

import android.view.View
import app.config2.AppPreferences
import app.ui.AppUtils
import app.ui.ViewUtils
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorGiveAwardFragment

class GiveAwardClickListener(val fragment: DraleLorGiveAwardFragment, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val isNetworkAvailable = AppUtils.isNetworkAvailable()
                if (isNetworkAvailable) {
                    if (AppPreferences.isShowContentModeration()) {
                        val searchViewModel = fragment.colleagueSearchViewModel
                        val delegateId = fragment.draleLorViewModel.delegateId
                        searchViewModel.validateContent(delegateId ?: "")
                    } else {
                        val mentionedUserIds = fragment.draleLorViewModel.mentionedUserIds
                        // Clearing first replaces stale ids instead of appending duplicates, and
                        // the copy must come before giveAward so the award carries the current
                        // mentions.
                        mentionedUserIds.clear()
                        mentionedUserIds.addAll(fragment.mentionsViewModel.mentionedUserIds)
                        fragment.draleLorViewModel.giveAward()
                    }
                } else {
                    fragment.showNetworkError()
                }
            }
            1 -> {
                fragment.awardListener?.onClickOfEditAward()
            }
            else -> {
                val messageEditText = fragment.binding.editTextMsg
                ViewUtils.showKeyboard(messageEditText)
                val editText = fragment.binding.editTextMsg
                val text = editText.text
                // Selection bounds are -1 when there is no cursor, hence the clamp to 0; taking
                // the min and max then orders a backwards selection.
                val selectionStart = editText.selectionStart.coerceAtLeast(0)
                val selectionEnd = editText.selectionEnd.coerceAtLeast(0)
                val rangeStart = selectionStart.coerceAtMost(selectionEnd)
                val rangeEnd = selectionStart.coerceAtLeast(selectionEnd)
                // Prefix a space when the mention follows a non-space character
                val mention =
                    if (rangeStart != 0 && rangeStart > 0 && (text?.length ?: 0) >= rangeStart && text?.get(rangeStart - 1).toString() != " ")
                        " @"
                    else
                        "@"
                val editable = editText.text
                editable?.replace(rangeStart, rangeEnd, mention)
            }
        }
    }
}
