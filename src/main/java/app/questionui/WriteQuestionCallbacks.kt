/*
 * Routes each value that a LiveData emits for WriteQuestionFragment to a UI reaction, chosen by
 * the integer type fixed when the object is built. invoke casts the value and dispatches by type
 * range: onCountChanged handles types 0, 1 and 9, onListChanged handles 2 and 10 to 12, and
 * onBooleanChanged handles 3 to 8. Any other type treats the value as a picked QuestionItem. The
 * handlers directly read and change the fragment's cached views, adapters and view models. Those
 * must therefore exist whenever a value arrives.
 */
package app.questionui

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.alerts.StatusAlert
import app.ui.DeviceUtils
import app.ui.ViewUtils
import app.util.ListUtils
import app.util4.AppUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionFragment
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText
import ui.error.DialogClickListener

/**
 * LiveData observer callbacks of [WriteQuestionFragment], selected by [type].
 */
class WriteQuestionCallbacks(
    val fragment: WriteQuestionFragment,
    val type: Int
) : (Any?) -> Unit {

    /**
     * Observers of Boolean values (types 3 to 8).
     */
    fun onBooleanChanged(value: Boolean?) {
        // invoke only sends types 3 to 8 here, so the else branch below handles type 8. Types 3, 5
        // and 8 force-unwrap value and throw on null. Types 4, 6 and 7 ignore the value and react
        // to every emission.
        when (type) {
            // The alert appears only on false, and only while the fragment has a context; true
            // does nothing.
            3 -> if (!value!!) {
                val context = fragment.context
                if (context != null) {
                    StatusAlert.show(context)
                }
            }
            4 -> {
                val string = fragment.getString(R.string.common_filenotsupported)
                AppUtils.showMessage(fragment, string)
            }
            5 -> if (value!!) {
                val layout = fragment.findCachedView(R.id.photosLayout) as LinearLayout
                ViewUtils.show(layout)
            } else {
                val layout = fragment.findCachedView(R.id.photosLayout) as LinearLayout
                ViewUtils.hide(layout)
            }
            6 -> {
                // Types 6 and 7 make the same showDialog call and differ only in their strings and
                // the number passed to DialogClickListener.
                val listener = DialogClickListener(11)
                fragment.dialogHelper.showDialog(
                    fragment.requireActivity(),
                    fragment.getString(R.string.error_title_format_not_supported),
                    fragment.getString(R.string.error_message_format_not_supported),
                    fragment.getString(R.string.common_ok), null, listener, null, null
                )
            }
            7 -> {
                val listener = DialogClickListener(12)
                fragment.dialogHelper.showDialog(
                    fragment.requireActivity(),
                    fragment.getString(R.string.error_title_file_too_large),
                    fragment.getString(R.string.error_message_file_too_large),
                    fragment.getString(R.string.common_ok), null, listener, null, null
                )
            }
            else -> if (value!!) {
                // For type 8, true shows and false hides the attached-files layout, the same way
                // type 5 does for the photos layout.
                val layout = fragment.findCachedView(R.id.attachedfilesLinearLayout) as LinearLayout
                ViewUtils.show(layout)
            } else {
                val layout = fragment.findCachedView(R.id.attachedfilesLinearLayout) as LinearLayout
                ViewUtils.hide(layout)
            }
        }
    }

    /**
     * Observers of Integer values (types 0, 1 and 9).
     */
    fun onCountChanged(value: Int?) {
        // Reached with types 0, 1 and 9; the else branch handles type 9.
        when (type) {
            0 -> {
                // Type 0 ignores value and refreshes the file adapter from the view model's own
                // list, so the emission only acts as a trigger.
                fragment.filesAdapter?.setItems(fragment.writeQuestionViewModel.attachedFiles, false)
                val list = fragment.writeQuestionViewModel.attachedFiles
                // The call on the post button below runs only when the attached list is empty and
                // the question text is empty; a null list skips it.
                if (list != null && list.isEmpty()) {
                    val text = (fragment.findCachedView(R.id.inputTextQuestion) as PostMentionTopicEditText).text
                    if (text != null && text.isEmpty()) {
                        retrofit2.a_2.h(fragment.binding!!.postButton)
                    }
                }
            }
            // Values 0 and 1 both reset the post button and 2 switches to loading. Any other
            // value, including null, does nothing.
            1 -> when (value) {
                1 -> fragment.resetPostButton()
                0 -> fragment.resetPostButton()
                // The progress bar replaces the button only when a post was requested and the
                // device is connected. Otherwise the bar is hidden and the button gets the same
                // call as in type 0.
                2 -> if (fragment.writeQuestionViewModel.isPostRequested && DeviceUtils.isConnected()) {
                    ViewUtils.hide(fragment.binding!!.postButton)
                    val bar = fragment.findCachedView(R.id.postButtonProgressbar) as ProgressBar
                    ViewUtils.show(bar)
                } else {
                    val bar = fragment.findCachedView(R.id.postButtonProgressbar) as ProgressBar
                    ViewUtils.hide(bar)
                    retrofit2.a_2.h(fragment.binding!!.postButton)
                }
            }
            else -> {
                val view = fragment.findCachedView(R.id.attachedFileTextView) as CustomTextView_Regular
                // value is force-unwrapped, so a null count throws. Only counts above 1 use the
                // plural string: 3 gives the plural text with "3", while 1 and 0 both get the
                // singular one.
                view.text = if (value!! > 1)
                    fragment.getString(R.string.content_attached_file_plural, value.toString())
                else
                    fragment.getString(R.string.content_attached_file, value.toString())
            }
        }
    }

    /**
     * Observers of list values (types 2, 10, 11 and 12).
     */
    fun onListChanged(list: ArrayList<*>?) {
        // Reached with types 2, 10, 11 and 12; the else branch handles type 12.
        when (type) {
            // The suggested-question list is shown only when the list has items and the question
            // input is focused. This branch never hides it.
            2 -> if (ListUtils.hasItems(list)
                && (fragment.findCachedView(R.id.inputTextQuestion) as PostMentionTopicEditText).isFocused
            ) {
                val view = fragment.findCachedView(R.id.recyclerViewAutoQuestion) as RecyclerView
                ViewUtils.show(view)
            }
            // A null list is ignored, but an empty list is still passed to the adapter.
            10 -> if (list != null) {
                fragment.filesAdapter?.setItems(list, true)
            }
            // Type 11 fills the mention adapter from the view model's suggestions, not from the
            // emitted list. A null list hides the mentions without setting the no-suggestion text,
            // while an empty list sets that text first.
            11 -> if (ListUtils.hasItems(list)) {
                fragment.mentionAdapter?.setItems(fragment.mentionViewModel.suggestions)
                fragment.mentionViewModel.showSuggestions()
            } else {
                if (list != null) {
                    fragment.mentionSuggestionModel?.setTopicNoSuggestionString(fragment.mentionViewModel.topicNoSuggestionString)
                }
                fragment.mentionAdapter?.setItems(fragment.mentionViewModel.suggestions)
                fragment.hideMentionLayout()
            }
            else -> {
                // Type 12 decides visibility from the emitted list and then gives that same list
                // to the adapter. An empty list therefore clears the adapter, while null leaves it
                // unchanged.
                if (ListUtils.hasItems(list)) {
                    fragment.mentionViewModel.showSuggestions()
                } else {
                    if (list != null) {
                        fragment.mentionSuggestionModel?.setPeopleOrSiteNoSuggestionsString(fragment.mentionViewModel.peopleOrSiteNoSuggestionsString)
                    }
                    fragment.hideMentionLayout()
                }
                if (list != null) {
                    fragment.mentionAdapter?.setItems(list)
                }
            }
        }
    }

    override fun invoke(o: Any?) {
        // The casts do not check the value's kind against type, so a mismatched value throws
        // ClassCastException. Any type outside 0 to 12 expects a non-null QuestionItem.
        when (type) {
            0, 1, 9 -> onCountChanged(o as Int?)
            2, 10, 11, 12 -> onListChanged(o as ArrayList<*>?)
            3, 4, 5, 6, 7, 8 -> onBooleanChanged(o as Boolean?)
            else -> {
                // A suggested question was picked: hand it to the activity
                val item = o as QuestionItem
                DeviceUtils.closeKeyboard(fragment.findCachedView(R.id.inputTextQuestion) as PostMentionTopicEditText)
                // After the keyboard closes, the bundle carries the picked question's ids and the
                // item itself, with QuestionResponse set to 0, and is handed to the activity
                // callback.
                val bundle = Bundle()
                bundle.putInt("QuestionResponse", 0)
                bundle.putString("questionId", item.questionId)
                bundle.putString("siteId", item.siteId)
                bundle.putParcelable("questionItem", item)
                fragment.mActivityCallback.sendActivityResult(bundle)
            }
        }
    }
}
