/*
 * Handles the delete option of a question bottom sheet. On a tap it routes to one delete call
 * chosen by flags, then dismisses the sheet. isAnswer takes precedence over isFromQuestionsPage.
 * Answers and detail-page questions go to the detail-page callback, and list-page questions go to
 * the list callback with the item itself.
 */
package app.ui

import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.questions.callback.IQuestionListCallback

class QuestionDeleteClickListener : android.view.View.OnClickListener {

    private var dialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null

    private var isAnswer: Boolean = false
    private var callback: IQuestionDetailPageCallback? = null
    private lateinit var questionId: String
    private var isFromDetailsPage: Boolean = false

    private var isFromQuestionsPage = false
    private var questionItem: QuestionItem? = null
    private var callback2: IQuestionListCallback? = null

    constructor(isAnswer: Boolean, callback: IQuestionDetailPageCallback?, questionId: String, isFromDetailsPage: Boolean, isFromQuestionsPage: Boolean, questionItem: QuestionItem?, callback2: IQuestionListCallback?, dialog: com.google.android.material.bottomsheet.BottomSheetDialog) {
        this.isAnswer = isAnswer
        this.callback = callback
        this.questionId = questionId
        this.isFromDetailsPage = isFromDetailsPage
        this.isFromQuestionsPage = isFromQuestionsPage
        this.questionItem = questionItem
        this.callback2 = callback2
        this.dialog = dialog
    }


    override fun onClick(view: android.view.View) {
        // Each branch skips its call without notice when its callback or item is null, but the
        // sheet is still dismissed.
        if (isAnswer){
            if (callback != null){
                callback!!.deleteAnswer(questionId, isFromDetailsPage);
            }
        } else if (isFromQuestionsPage){
            if (questionItem != null){
                if (callback2 != null){
                    // The list path passes the item with a fixed 0, and questionId is not used
                    // here.
                    callback2!!.deleteQuestion(questionItem!!, 0)
                }
            }
        } else {
            if (callback != null){
                callback!!.deleteQuestion(questionId)
            }
        }
        // The constructor always sets dialog, so this non-null assertion holds for every instance
        // built through it.
        dialog!!.dismiss()
    }
}
