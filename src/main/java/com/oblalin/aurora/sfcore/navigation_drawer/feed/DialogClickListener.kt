/*
 * Runs the positive action of confirmation dialogs across several screens. _kind picks how _owner
 * and _payload are cast and what happens: question deletion, award skipping, delegate saving or
 * PDF password entry. Each branch casts without checking, so the owner and payload must match the
 * kind.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import app.devicetoken.NetworkUtils
import app.callbacks.DraleLorAdapter
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorNominationsFragment
import com.oblalin.aurora.zeus.views.PDFPasswordDialog

/**
 * _kind fixes the owner and payload types: 0 FeedFragment with QuestionItem, 1
 * QuestionListFragment with QuestionItem, 2 DraleLorAdapter with DelegateItem, 3
 * DraleLorNominationsFragment with DelegateItem, 4 View with the sfcore PDFPasswordDialog,
 * and any other kind View with the zeus PDFPasswordDialog.
 */
class DialogClickListener : DialogInterface.OnClickListener {

    // Selects which kind of owner/payload pair this listener serves.
    @JvmField
    val _kind: Int

    @JvmField
    val _owner: Any

    @JvmField
    val _payload: Any

    constructor(kind: Int, owner: Any, payload: Any) {
        this._kind = kind
        this._owner = owner
        this._payload = payload
    }

    /**
     * Branches only on _kind and ignores which, so the result is the same for whichever button
     * this listener is attached to.
     */
    override fun onClick(di: DialogInterface, which: Int) {
        when (this._kind) {
            0 -> {
                val fragment = this._owner as FeedFragment
                val item = this._payload as QuestionItem
                // Without an id nothing is deleted or reported, but the dialog is still dismissed
                // below.
                if (item.id != null) {
                    fragment.questionViewModel.deleteQuestion(item.id!!, di)
                    fragment.onQuestionDeleted(item.id!!, null, true)
                }
                di.dismiss()
            }
            1 -> {
                val fragment = this._owner as QuestionListFragment
                val item = this._payload as QuestionItem
                // Local state changes only when online. Offline, the dialog closes and the
                // fragment shows a network error, with the list left as is.
                if (NetworkUtils.isNetworkAvailable()) {
                    fragment.questionViewModelLazy.value.deleteQuestion(item.id ?: "", di)
                    val listViewModel = fragment.listViewModel()
                    val questions = listViewModel.questions
                    questions.remove(item)
                    val questionCount = listViewModel.questionCount
                    // A null count is treated as 0, so it yields -1 here.
                    val count = questionCount.d() as Int?
                    questionCount.j((count ?: 0) - 1)
                    listViewModel.questionsLiveData.j(questions)
                    val hasHeaderItem = listViewModel.hasHeaderItem
                    val showEmptyState = listViewModel.showEmptyState
                    // One remaining entry is the header only, so the list counts as empty.
                    if (hasHeaderItem) {
                        if (questions.size == 1) {
                            showEmptyState.j(true)
                        }
                    } else if (questions.size <= 0) {
                        showEmptyState.j(true)
                    }
                    // The shared count is decremented the same way, with null counting as 0, so
                    // screens using the shared view model see the new total.
                    val totalQuestionCount = fragment.sharedViewModel().totalQuestionCount
                    val total = fragment.sharedViewModel().totalQuestionCount.d() as Int?
                    totalQuestionCount.m((total ?: 0) - 1)
                    // Publishes the deleted id with its duplicates. A duplicates list that is not
                    // an ArrayList arrives as null.
                    fragment.sharedViewModel().deletedQuestion
                        .m(Pair(item.id, item.listOfDuplicates as? ArrayList<*>))
                    di.dismiss()
                } else {
                    di.dismiss()
                    fragment.showNetworkError()
                }
            }
            2 -> {
                val holder = this._owner as DraleLorAdapter
                val item = this._payload as DelegateItem
                val listener = holder.listener
                // indexOf gives -1 if the item is gone from the adapter's list, and that value is
                // passed on. This branch does not call dismiss.
                val index = holder.items.indexOf(item)
                listener.skipAward(item, index, item.award?.type ?: "")
            }
            3 -> {
                val fragment = this._owner as DraleLorNominationsFragment
                val item = this._payload as DelegateItem
                // Saves only when online and, like kind 2, does not call dismiss.
                if (NetworkUtils.isNetworkAvailable()) {
                    fragment.viewModel.saveDelegate(item)
                } else {
                    fragment.showNetworkError()
                }
            }
            4 -> {
                val view = this._owner as View
                val dialog = this._payload as com.oblalin.aurora.sfcore.views.PDFPasswordDialog
                val text = view.findViewById<EditText>(R.id.etPdfPassword).text
                // Empty input is ignored, so the listener is called only with a non-empty password
                // together with the dialog's pdfItem.
                if (text.length > 0) {
                    dialog.listener.dialogPositiveButtonClicked(
                        view.findViewById<EditText>(R.id.etPdfPassword).text.toString(),
                        dialog.pdfItem
                    )
                }
            }
            else -> {
                // Same as kind 4 but for the zeus PDFPasswordDialog. Every kind other than 0 to 4
                // lands here.
                val view = this._owner as View
                val dialog = this._payload as PDFPasswordDialog
                val text = view.findViewById<EditText>(R.id.etPdfPassword).text
                if (text.length > 0) {
                    dialog.listener.dialogPositiveButtonClicked(
                        view.findViewById<EditText>(R.id.etPdfPassword).text.toString(),
                        dialog.pdfItem
                    )
                }
            }
        }
    }
}
