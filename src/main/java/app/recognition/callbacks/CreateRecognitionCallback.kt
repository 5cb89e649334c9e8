/*
 * Applies one incoming value to CreateRecognitionFragment and its view models. The fixed position
 * given at construction decides both the type the value is cast to and what runs. invoke groups
 * positions by value type and passes each to a count, list or boolean handler, and that handler
 * switches on the same position again to pick its action. Positions 12 and 14 take a string, and
 * any position outside 0–15 reads the value as a ToxicityResult. The class keeps no state of its
 * own beyond the fragment and position.
 */
package app.recognition.callbacks

import android.app.Activity
import app.ui.AppUtils
import app.ui.DialogHelper
import app.ui.SoftKeyboardObserver
import app.ui.ViewUtils
import app.util.ListUtils
import app.util4.AppUtils as AppUtilsV5
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.CreateRecognitionFragment
import ui.error.DialogClickListener

/**
 * Callback used by [CreateRecognitionFragment]. The `position` selects the handler and the
 * type the incoming value is cast to.
 */
class CreateRecognitionCallback(
    private val fragment: CreateRecognitionFragment,
    private val position: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Positions 0, 2 and 3 go to the count handler; 1, 4 and 7 to the list handler; 5, 6,
        // 8–11, 13 and 15 to the boolean handler. A value of the wrong type throws here, and so
        // does null at a plain Boolean cast.
        when (position) {
            0 -> handleCountChange(value as Int?)
            1 -> handleListChange(value as ArrayList<Any?>?)
            2 -> handleCountChange(value as Int?)
            3 -> handleCountChange(value as Int?)
            4 -> handleListChange(value as ArrayList<Any?>?)
            5 -> handleBooleanChange(value as Boolean)
            // postCompleted is set with no value (null); its handler does not read it.
            6 -> handleBooleanChange(value as Boolean? ?: true)
            7 -> handleListChange(value as ArrayList<Any?>?)
            8 -> handleBooleanChange(value as Boolean)
            9 -> handleBooleanChange(value as Boolean)
            10 -> handleBooleanChange(value as Boolean)
            11 -> handleBooleanChange(value as Boolean)
            12 -> {
                // Here position is always 12, so the inner when always refreshes the submit
                // button. The String cast still runs first and fails on null.
                val s9 = value as String
                when (position) {
                    12 -> CreateRecognitionFragment.updateSubmitButtonState(fragment)
                    else -> fragment.dialogHelper.showGenericErrorDialog(fragment.activity, s9)
                }
            }
            13 -> handleBooleanChange(value as Boolean)
            14 -> {
                // Here position is always 14, so the inner when always shows the generic error
                // dialog with this string, which may be null.
                val s11 = value as String?
                when (position) {
                    12 -> CreateRecognitionFragment.updateSubmitButtonState(fragment)
                    else -> fragment.dialogHelper.showGenericErrorDialog(fragment.activity, s11)
                }
            }
            15 -> handleBooleanChange(value as Boolean)
            else -> {
                // Reached by position 16 and above, or by a negative position. A toxic result
                // opens the moderation dialog with its reasons. A clean result goes straight to
                // onToxicityChecked.
                val toxicityResult = value as ToxicityResult
                if (toxicityResult.isToxic) {
                    // While the fragment has no context, a toxic result neither shows a dialog nor
                    // reaches onToxicityChecked.
                    fragment.context?.let {
                        ViewUtils.showContentModerationDialog(it, toxicityResult.reasons, ToxicityAlertCallback(fragment, toxicityResult))
                    }
                } else {
                    fragment.onToxicityChecked(toxicityResult)
                }
            }
        }
    }

    private fun handleCountChange(integer: Int?) {
        when (position) {
            0 -> {
                // Position 0 expects a non-null count, and null fails at the !! check. For
                // example, 3 uses the plural string with "3", while 1 or 0 use the singular
                // string.
                val size = integer!!
                val string: String = if (size > 1) {
                    fragment.getString(R.string.content_attached_file_plural, size.toString())
                } else {
                    fragment.getString(R.string.content_attached_file, size.toString())
                }
                fragment.binding!!.attachedFilesText.setText(string)
            }
            // Position 2 ignores the value, reloads the adapter from the media view model's people
            // with false, then refreshes the submit button.
            0x2 -> {
                fragment.mediaAdapter?.setItems(fragment.getMediaViewModel().people, false)
                CreateRecognitionFragment.updateSubmitButtonState(fragment)
            }
            else -> {
                // Position 3 reads the value as a code. 0 or 1 refresh the submit button. 2
                // enables submit only when uploads are complete and the network is available. Null
                // or any other number does nothing.
                if (integer != null && integer == 0x1) {
                    CreateRecognitionFragment.updateSubmitButtonState(fragment)
                } else if (integer != null && integer == 0x0) {
                    CreateRecognitionFragment.updateSubmitButtonState(fragment)
                } else if (integer != null && integer == 0x2) {
                    fragment.getRecognitionViewModel().submitEnabled.m(fragment.getMediaViewModel().uploadsComplete && AppUtils.isNetworkAvailable())
                }
            }
        }
    }

    private fun handleListChange(arrayList: ArrayList<Any?>?) {
        when (position) {
            // Position 1 shows the incoming items as FeedItems, passing true; a null list leaves
            // the adapter as it was.
            0x1 -> {
                if (arrayList != null) {
                    @Suppress("UNCHECKED_CAST")
                    fragment.mediaAdapter?.setItems(arrayList as ArrayList<FeedItem>, true)
                }
            }
            // Position 4 shows results for a non-empty list. A non-null empty list also sets the
            // people-or-site "no suggestions" text from the last query. A null or empty list hides
            // the mention layout. Any non-null list, empty ones included, then replaces the
            // adapter items.
            0x4 -> {
                if (ListUtils.isNotEmpty(arrayList)) {
                    fragment.getMentionViewModel().showResults()
                } else {
                    if (arrayList != null) {
                        fragment.suggestionProvider?.setPeopleOrSiteNoSuggestionsString(fragment.getMentionViewModel().lastQuery)
                    }
                    fragment.hideMentionLayout()
                }
                if (arrayList != null) {
                    fragment.suggestionAdapter?.setItems(arrayList)
                }
            }
            else -> {
                // Position 7 only checks whether the incoming list is empty. The adapter is always
                // filled from the view model's mentionResults, and an empty non-null list sets the
                // topic "no suggestions" text from the search term.
                if (ListUtils.isNotEmpty(arrayList)) {
                    fragment.suggestionAdapter?.setItems(fragment.getMentionViewModel().mentionResults)
                    fragment.getMentionViewModel().showResults()
                } else {
                    if (arrayList != null) {
                        fragment.suggestionProvider?.setTopicNoSuggestionString(fragment.getMentionViewModel().searchTerm)
                    }
                    fragment.suggestionAdapter?.setItems(fragment.getMentionViewModel().mentionResults)
                    fragment.hideMentionLayout()
                }
            }
        }
    }

    /**
     * Reached from positions 5, 6, 8–11, 13 and 15. Positions 5 (post enabled) and 15 fall to the
     * else branch. Positions 6, 9, 10 and 11 ignore b.
     */
    private fun handleBooleanChange(b: Boolean) {
        when (position) {
            // Hides the keyboard before returning RESULT_OK and finishing, so the input does not
            // keep it open after the activity closes.
            0x6 -> {
                SoftKeyboardObserver.hideKeyboard(fragment.binding!!.messageInput)
                fragment.activity?.setResult(Activity.RESULT_OK)
                fragment.activity?.finish()
            }
            // Only false shows the attachment limit dialog; true does nothing.
            0x8 -> {
                if (!b) {
                    fragment.activity?.let { DialogHelper.getInstance().showAttachmentLimitDialog(it) }
                }
            }
            0x9 -> with(AppUtilsV5) { fragment.showToast(fragment.getString(R.string.common_filenotsupported)) }
            // Positions 10 and 11 show the same one-button confirm dialog with different strings,
            // passing DialogClickListener 0xd and 0xe as the positive action. requireActivity
            // throws if the fragment is detached.
            0xa -> fragment.dialogHelper.showConfirmDialog(
                fragment.requireActivity(),
                fragment.getString(R.string.error_title_format_not_supported),
                fragment.getString(R.string.error_message_format_not_supported),
                fragment.getString(R.string.common_ok),
                null,
                DialogClickListener(0xd),
                null,
                null
            )
            0xb -> fragment.dialogHelper.showConfirmDialog(
                fragment.requireActivity(),
                fragment.getString(R.string.error_title_file_too_large),
                fragment.getString(R.string.error_message_file_too_large),
                fragment.getString(R.string.common_ok),
                null,
                DialogClickListener(0xe),
                null,
                null
            )
            // Shows or hides the attached-files row to match b, then recomputes the submit button
            // state so it accounts for the change.
            0xd -> {
                if (b) {
                    ViewUtils.showView(fragment.binding!!.attachedFilesLayout)
                } else {
                    ViewUtils.hideView(fragment.binding!!.attachedFilesLayout)
                }
                CreateRecognitionFragment.updateSubmitButtonState(fragment)
            }
            else -> {
                // Writes b as-is into submitEnabled, with no network or upload check.
                fragment.getRecognitionViewModel().submitEnabled.m(b)
            }
        }
    }
}
