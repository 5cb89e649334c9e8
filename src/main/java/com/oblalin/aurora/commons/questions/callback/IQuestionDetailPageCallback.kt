/*
 * The detail page's views call these methods on their host, which carries out each action; the
 * interface holds no state of its own.
 */
package com.oblalin.aurora.commons.questions.callback

import com.oblalin.aurora.commons.model.question.Content
import com.oblalin.aurora.commons.model.question.FileItem

/** Actions from a question's detail page: its people, answers, files and linked content. */
interface IQuestionDetailPageCallback {
    fun onClickSortIcon()
    fun onClickPeopleId(peopleId: String?, url: String?)
    fun onClickAnswerImage(questionId: String, siteId: String)
    fun openAnotherQuestion(questionId: String, siteId: String)
    fun upvoteOrDevoteAnswer(answerId: String, shouldNotify: Boolean)
    fun deleteAnswer(ansId: String, shouldNotify: Boolean)
    /**
     * Answer is written with its full package because this file does not import it.
     */
    fun editAnswer(answer: com.oblalin.aurora.commons.model.question.Answer)
    fun increaseBottomMargin(count: Int)
    fun deleteQuestion(quesId: String)
    fun openContentDetail(content: Content)
    fun fileClicked(fileItem: FileItem)
}
