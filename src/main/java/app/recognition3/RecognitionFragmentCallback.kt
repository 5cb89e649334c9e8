/*
 * Turns observed values from the create-recognition fragment's view models into UI changes, with
 * caseId fixed per instance. invoke casts the value to an Int, list, Throwable or Boolean and
 * hands it to handleCount, handleSuggestions or handleFileState. Each of these branches on caseId
 * again, so an instance works only when its caseId matches the kind of value it observes, and a
 * mismatch fails the cast.
 */
package app.recognition3

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.CreateRecognitionFragment
import app.devicetoken.AppDialogs
import app.util.CommonUtils
import app.ui.ViewUtils
import ui.error.DialogClickListener
import extensions.CommonExtensions
import app.util.ListUtils

/** Observer callback for [CreateRecognitionFragment]; [caseId] selects which observed value is handled. */
class RecognitionFragmentCallback(@JvmField val fragment: CreateRecognitionFragment, @JvmField val caseId: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (caseId) {
            0 -> handleCount(it as Int?)
            1 -> handleSuggestions(it as ArrayList<*>?)
            2 -> handleCount(it as Int?)
            3 -> handleCount(it as Int?)
            4 -> handleSuggestions(it as ArrayList<*>?)
            5 -> {
                val error = it as Throwable?
                fragment.context?.let { context -> AppDialogs.getInstance().showConnectionErrorDialog(context, error) }
            }
            6 -> handleFileState(it as Boolean?)
            7 -> handleSuggestions(it as ArrayList<*>?)
            8 -> handleFileState(it as Boolean?)
            9 -> handleFileState(it as Boolean?)
            10 -> handleFileState(it as Boolean?)
            11 -> handleFileState(it as Boolean?)
            12 -> CreateRecognitionFragment.refreshUi(fragment)
            else -> handleFileState(it as Boolean?)
        }
    }

    /**
     * Only case 8 and the fallback read state, so cases 6, 9, 10 and 11 act the same whatever
     * arrives. Both readers dereference state with !!, so a null value throws.
     */
    fun handleFileState(state: Boolean?) {
        when (caseId) {
            6 -> {
                ViewUtils.hideKeyboard(fragment.binding!!.messageEditText)
                // -1 is Activity.RESULT_OK
                fragment.activity?.setResult(-1)
                fragment.activity?.finish()
            }
            // The attachment limit alert appears only when the delivered value is false.
            8 -> if (!state!!) {
                fragment.appDialogs.showAttachmentLimitAlert(fragment.requireActivity())
            }
            9 -> CommonExtensions.showToast(fragment, fragment.getString(R.string.common_filenotsupported))
            10 -> {
                val listener = DialogClickListener(19)
                fragment.appDialogs.showAlert(
                    fragment.requireActivity(),
                    fragment.getString(R.string.error_title_format_not_supported),
                    fragment.getString(R.string.error_message_format_not_supported),
                    fragment.getString(R.string.common_ok), null, listener, null, null
                )
            }
            11 -> {
                val listener = DialogClickListener(20)
                fragment.appDialogs.showAlert(
                    fragment.requireActivity(),
                    fragment.getString(R.string.error_title_file_too_large),
                    fragment.getString(R.string.error_message_file_too_large),
                    fragment.getString(R.string.common_ok), null, listener, null, null
                )
            }
            else -> {
                // Fallback: true shows the attached files layout and false hides it, and the UI is
                // refreshed either way.
                if (state!!) {
                    ViewUtils.showView(fragment.binding!!.attachedFilesLayout)
                } else {
                    ViewUtils.hideView(fragment.binding!!.attachedFilesLayout)
                }
                CreateRecognitionFragment.refreshUi(fragment)
            }
        }
    }

    /**
     * Case 0 uses the plural string for any count above 1, so 2 gives the plural text with "2",
     * while 1 and 0 both use the singular string. A null count throws at the !!.
     */
    fun handleCount(count: Int?) {
        when (caseId) {
            0 -> {
                val text = if (count!! > 1) {
                    fragment.getString(R.string.content_attached_file_plural, count.toString())
                } else {
                    fragment.getString(R.string.content_attached_file, count.toString())
                }
                fragment.binding!!.attachedFilesCountText.text = text
            }
            2 -> {
                // Case 2 ignores the count and reloads the adapter from the attachment view
                // model's current list before refreshing.
                fragment.attachmentAdapter?.updateItems(fragment.attachmentViewModel.attachments, false)
                CreateRecognitionFragment.refreshUi(fragment)
            }
            else -> when (count) {
                1 -> CreateRecognitionFragment.refreshUi(fragment)
                0 -> CreateRecognitionFragment.refreshUi(fragment)
                2 -> fragment.recognitionViewModel.submitEnabled.m(
                    fragment.attachmentViewModel.attachmentsEnabled && CommonUtils.isOnline()
                )
            }
        }
    }

    fun handleSuggestions(list: ArrayList<*>?) {
        when (caseId) {
            1 -> if (list != null) {
                fragment.attachmentAdapter?.updateItems(list, true)
            }
            4 -> {
                // A non-empty list passes true to suggestionsVisible and false to loadingVisible
                // and emptyVisible. An empty list sets the no-suggestions text before hiding the
                // layout, and null only hides it. Any non-null list, even an empty one, still
                // becomes the adapter's items.
                if (ListUtils.isNotNullOrEmpty(list)) {
                    val mentionViewModel = fragment.mentionViewModel
                    mentionViewModel.suggestionsVisible.m(true)
                    mentionViewModel.loadingVisible.m(false)
                    mentionViewModel.emptyVisible.m(false)
                } else {
                    if (list != null) {
                        fragment.mentionSuggestions?.setPeopleOrSiteNoSuggestionsString(fragment.mentionViewModel.peopleOrSiteNoSuggestions)
                    }
                    fragment.hideMentionLayout()
                }
                if (list != null) {
                    fragment.mentionAdapter?.setItems(list)
                }
            }
            else -> {
                // The fallback only checks whether the delivered list is empty and never uses its
                // items. On both paths it loads topicSuggestions from the mention view model into
                // the adapter.
                if (ListUtils.isNotNullOrEmpty(list)) {
                    fragment.mentionAdapter?.setItems(fragment.mentionViewModel.topicSuggestions)
                    val mentionViewModel = fragment.mentionViewModel
                    mentionViewModel.suggestionsVisible.m(true)
                    mentionViewModel.loadingVisible.m(false)
                    mentionViewModel.emptyVisible.m(false)
                } else {
                    if (list != null) {
                        fragment.mentionSuggestions?.setTopicNoSuggestionString(fragment.mentionViewModel.topicNoSuggestion)
                    }
                    fragment.mentionAdapter?.setItems(fragment.mentionViewModel.topicSuggestions)
                    fragment.hideMentionLayout()
                }
            }
        }
    }
}
