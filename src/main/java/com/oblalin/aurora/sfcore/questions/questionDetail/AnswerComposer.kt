package com.oblalin.aurora.sfcore.questions.questionDetail

import android.view.View
import android.widget.EditText
import app.questions.LeftPeopleViewModel
import app.ui.SoftKeyboardObserver
import com.oblalin.aurora.sfcore.base.AttachmentBaseActivity

/** The answer was handed over for posting: the composer starts empty again. */
fun LeftPeopleViewModel.onPostComment(editText: EditText) {
    clearAttachments()
    editText.setText("")
    editText.clearFocus()
    SoftKeyboardObserver.hideKeyboard(editText)
}

/** Opens the attachment choices of the screen that holds [editText], or the limit dialog when full. */
fun LeftPeopleViewModel.onAttachmentClicked(editText: View) {
    val screen = editText.context as? AttachmentBaseActivity ?: return
    screen.showImagePreview(screen, people.size + (attachedFiles?.size ?: 0), null, editText)
}
